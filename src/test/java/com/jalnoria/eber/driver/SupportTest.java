/*
 * Opens the support options from a PaymentActivity through the SupportDialogs singleton, whose
 * context is set before showSupportOptions. With a support number in preferences, a sheet offers
 * WhatsApp or the online chat, and pickInTheContactSheet picks one by its button text. Without a
 * number, the chat starts at once. The chat is checked through log lines under the Zendesk tag,
 * which are cleared before each attempt.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.media.PreferenceHelper;
import app.media.SupportDialogs;

/** Support: WhatsApp when the settings give a support number, else the chat (Zendesk stand-in). */
@RunWith(AppRun.Runner.class)
public class SupportTest {

    @Test
    public void withASupportNumberTheDriverPicksWhatsApp() {
        PaymentActivity screen = pickInTheContactSheet(R.string.text_go_to_whatsapp);
        Intent whatsApp = shadowOf(screen).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        // The wa.me link carries the stored support number as given, plus sign included.
        assertEquals("https://wa.me/+580000000000", whatsApp.getDataString());
    }

    @Test
    public void withASupportNumberTheDriverPicksTheOnlineChat() {
        pickInTheContactSheet(R.string.text_online_chat);

        assertTrue(ShadowLog.getLogsForTag("Zendesk").stream()
                .anyMatch(log -> log.msg.contains("messaging is not available")));
    }

    @Test
    public void withoutASupportNumberTheChatOpens() {
        DriverSession.logIn("prov_0001");
        PaymentActivity screen = DriverSession.start(PaymentActivity.class);
        // Cleared after the screen starts, so log lines from earlier steps cannot satisfy the
        // check.
        ShadowLog.clear();
        SupportDialogs.INSTANCE.setContext(screen);
        SupportDialogs.INSTANCE.showSupportOptions();

        // No activity is started here, so without a number no WhatsApp intent is sent.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("Zendesk").stream()
                .anyMatch(log -> log.msg.contains("messaging is not available")));
    }

    /** With a support number, opens the contact sheet and taps the button with the given text. */
    private static PaymentActivity pickInTheContactSheet(int buttonText) {
        PreferenceHelper preferences = DriverSession.logIn("prov_0001");
        preferences.putSupportContact("+580000000000");
        PaymentActivity screen = DriverSession.start(PaymentActivity.class);
        ShadowLog.clear();
        SupportDialogs.INSTANCE.setContext(screen);
        SupportDialogs.INSTANCE.showSupportOptions();

        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String button = screen.getString(buttonText);
        // Buttons are found by their text in the dialog's decor view, and waited for while the
        // sheet fills in.
        AppRun.waitUntil(() -> AppRun.withText(decor, button) != null, 5000);
        AppRun.withText(decor, button).performClick();
        return screen;
    }
}
