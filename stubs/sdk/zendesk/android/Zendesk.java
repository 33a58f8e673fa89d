// Stand-in for the Zendesk Android SDK (zendesk.messaging:messaging-android), which is not served
// by the registries here; there is no Zendesk chat service to reach.
package zendesk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.MessagingFactory;

/**
 * initialize() always reports failure; the instance's messaging only logs that chat is not
 * available.
 */
public final class Zendesk {
    private static final String TAG = "Zendesk";
    private static final Zendesk INSTANCE = new Zendesk();

    private final Messaging messaging = context ->
            Log.w(TAG, "Zendesk messaging is not available in this build");

    private Zendesk() {
    }

    public static void initialize(Context context, String channelKey,
                                  SuccessCallback<Zendesk> successCallback,
                                  FailureCallback<Throwable> failureCallback,
                                  MessagingFactory messagingFactory) {
        new Handler(Looper.getMainLooper()).post(() -> failureCallback.onFailure(
                new IllegalStateException("Zendesk is not available in this build")));
    }

    public static Zendesk getInstance() {
        return INSTANCE;
    }

    public Messaging getMessaging() {
        return messaging;
    }
}
