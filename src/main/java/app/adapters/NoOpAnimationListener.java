package app.adapters;

import animation.AnimationListener;

/**
 * Empty implementations of every callback, for callers that need a listener but ignore animation
 * events.
 */
public class NoOpAnimationListener implements AnimationListener {
    @Override
    public void onModeChanged(boolean submitProcess) {

    }

    @Override
    public void onProgressUpdate(float progress) {

    }

    @Override
    public void onProgressUpdateEnd(float desiredProgress) {

    }

    @Override
    public void onAnimationReset() {

    }
}
