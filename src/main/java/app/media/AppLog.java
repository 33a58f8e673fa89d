package app.media;

import android.util.Log;

/**
 * The app's log wrapper: a tag per caller, messages and throwables to logcat.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logWarning(String tag, Throwable throwable) {
        Log.w(tag, String.valueOf(throwable), throwable);
    }

    public static void handleException(String tag, Throwable exception) {
        Log.e(tag, "Exception: " + exception, exception);
    }
}
