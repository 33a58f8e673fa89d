// Stand-in for the Zendesk Android SDK (zendesk.messaging:messaging-android), which is not served
// by the registries here; there is no Zendesk chat service to reach.
package zendesk.messaging.android;

import zendesk.android.messaging.MessagingFactory;

public class DefaultMessagingFactory implements MessagingFactory {
}
