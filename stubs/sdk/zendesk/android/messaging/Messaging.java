// Stand-in for the Zendesk Android SDK (zendesk.messaging:messaging-android), which is not served
// by the registries here; there is no Zendesk chat service to reach.
package zendesk.android.messaging;

import android.content.Context;

public interface Messaging {
    void showMessaging(Context context);
}
