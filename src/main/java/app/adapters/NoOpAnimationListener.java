package app.adapters;

import com.github.rahatarmanahmed.cpv.CircularProgressViewListener;

/**
 * Empty implementations of every callback, for callers that need a listener but ignore animation
 * events.
 */
public class NoOpAnimationListener implements CircularProgressViewListener {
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
