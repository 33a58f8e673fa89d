/*
 * Two screens are checked after a driver logs in. In the first, the wallet's WebView must load the
 * providers URL from the backend settings, with the driver's token, id and language appended as
 * query parameters. In the second, the message center must list the backend's messages and update
 * the stored unread flag and notification date.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Date;

import app.media.PreferenceHelper;

/** The wallet page opened with the driver's session, and the message center. */
@RunWith(AppRun.Runner.class)
public class WalletAndMessagesTest {

    @Test
    public void walletLoadsTheEarningsPageWithTheDriversToken() {
        PreferenceHelper preferences = DriverSession.logIn("prov_0001");
        // String.valueOf turns a missing setting into "null" instead of failing; the expected URL
        // is built from the same setting.
        preferences.putProvidersUrl(String.valueOf(AppRun.backend.settings().get("providers_url")));
        EarningWebViewActivity wallet = DriverSession.start(EarningWebViewActivity.class);

        // The shadow WebView records the last URL passed to loadUrl without fetching anything.
        String url = shadowOf((WebView) wallet.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(AppRun.backend.settings().get("providers_url")
                + "/earnings?token=tok_prov_0001&provider_id=prov_0001&lang=es", url);
    }

    @Test
    public void messageCenterListsTheMessagesAndClearsTheUnreadMark() {
        PreferenceHelper preferences = DriverSession.logIn("prov_0001");
        // The date starts at the epoch, so a stored value above 0 afterwards shows the screen
        // wrote a new date.
        preferences.putLastNotificationDate(new Date(0), true);
        MessageCenterActivity messages = DriverSession.start(MessageCenterActivity.class);
        ListView list = messages.findViewById(R.id.lvMessages);
        AppRun.waitUntil(() -> list.getAdapter() != null, 10000);

        assertEquals(2, list.getAdapter().getCount());
        // Without measure and layout the ListView creates no children, and getChildAt(0) would be
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("Nuevas tarifas", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // The default is true, so a missing key fails the check just as a stale flag would.
        assertFalse(preferences.unbox().getBoolean("has_unread_messages", true));
        assertTrue(preferences.unbox().getLong("last_notification_date", 0) > 0);
    }
}
