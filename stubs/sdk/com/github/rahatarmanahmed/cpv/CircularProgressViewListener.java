// Stand-in for the progress view library com.github.rahatarmanahmed:circularprogressview, which
// Maven Central does not serve (it was published on JCenter only). Only the listener the app
// implements.
package com.github.rahatarmanahmed.cpv;

public interface CircularProgressViewListener {
    void onProgressUpdate(float currentProgress);

    void onProgressUpdateEnd(float currentProgress);

    void onAnimationReset();

    void onModeChanged(boolean isIndeterminate);
}
