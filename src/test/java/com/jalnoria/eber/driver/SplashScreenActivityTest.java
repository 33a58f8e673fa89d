/*
 * Launches the app from SplashScreenActivity after a reset and checks what the start-up settings
 * step does. setUp keeps the preferences and the backend settings map; a test may change the map
 * before launch to steer the flow. Outcomes are read from ApiClient's static baseUrl and clientId,
 * the stored session token, the next activity and any dialog shown. An empty baseUrl is expected
 * on each path that ends at a dialog or at an unreachable server.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.media.PreferenceHelper;
import app.network.ApiClient;

@RunWith(AppRun.Runner.class)
public class SplashScreenActivityTest {
    private Map<String, Object> settings;
    private PreferenceHelper preferences;

    @Before
    public void setUp() {
        AppRun.reset();
        preferences = PreferenceHelper.getInstance(AppRun.context());
        settings = AppRun.backend.settings();
    }

    /**
     * The backend url without its last character, so a url ending in "/" loses the slash; this is
     * the form ApiClient.baseUrl is expected to hold.
     */
    private String serverUrl() {
        return AppRun.backend.url().substring(0, AppRun.backend.url().length() - 1);
    }

    @Test
    public void loggedOutDriverGetsSettingsAndServerUrl() {
        SplashScreenActivity splash = (SplashScreenActivity) AppRun.launch();
        // baseUrl is filled once the settings step is done, so the test uses it as the signal that
        // start-up has finished.
        AppRun.waitUntil(() -> !ApiClient.baseUrl.isEmpty(), 10000);

        assertEquals(serverUrl(), ApiClient.baseUrl);
        assertEquals(AppRun.backend.sockets().url(), ApiClient.clientId);
        assertEquals(settings.get("stripe_publishable_key"), preferences.getStripePublishableKey());
        assertNull(preferences.getSessionToken());
        // With no session token stored, the next screen is MainActivity.
        assertTrue(AppRun.next(splash) instanceof MainActivity);
    }

    @Test
    public void loggedInDriverKeepsSession() {
        preferences.putProviderId("prov_0001");
        preferences.putSessionToken("tok_prov_0001");
        SplashScreenActivity splash = (SplashScreenActivity) AppRun.launch();
        AppRun.waitUntil(() -> !ApiClient.baseUrl.isEmpty(), 10000);

        assertEquals("tok_prov_0001", preferences.getSessionToken());
        // With a provider id and token stored, the token is kept and start-up goes to
        // MainDrawerActivity.
        assertTrue(AppRun.next(splash) instanceof MainDrawerActivity);
    }

    @Test
    public void anUnreachableApiServerStillLeadsToLogin() {
        // An api base where no server answers; the app still goes to login and leaves baseUrl
        // empty.
        settings.put("provider_api_url_base", "http://127.0.0.1:1");
        SplashScreenActivity splash = (SplashScreenActivity) AppRun.launch();

        assertTrue(AppRun.next(splash) instanceof MainActivity);
        assertEquals("", ApiClient.baseUrl);
    }

    @Test
    public void staleSessionIsDroppedBySettings() {
        preferences.putProviderId("prov_0001");
        // A token the backend does not know; after the settings step it is cleared from
        // preferences.
        preferences.putSessionToken("expired");
        AppRun.launch();
        AppRun.waitUntil(() -> !ApiClient.baseUrl.isEmpty(), 10000);

        assertNull(preferences.getSessionToken());
    }

    @Test
    public void emptyStripeKeyShowsExitDialogWhoseOkClosesTheApp() {
        // An empty Stripe key leads to ForceExitDialog with msg_error_stripe; its close button
        // finishes the activity before baseUrl is set.
        settings.put("stripe_publishable_key", "");
        SplashScreenActivity splash = (SplashScreenActivity) AppRun.launch();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ForceExitDialog, 10000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.msg_error_stripe),
                ((TextView) dialog.findViewById(R.id.tvNotifyMessage)).getText().toString());
        dialog.findViewById(R.id.btnClose).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", ApiClient.baseUrl);
    }

    @Test
    public void newerRequiredVersionShowsUpdateDialog() {
        // A required 1.1.0 with force update, against an app at 1.0.0; the dialog's second button
        // reads as exit, and pressing it finishes the activity.
        settings.put("android_provider_app_version_code", "1.1.0");
        settings.put("android_provider_app_force_update", true);
        SplashScreenActivity splash = (SplashScreenActivity) AppRun.launch();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate) != null, 10000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.text_exit_caps),
                ((TextView) dialog.findViewById(R.id.btnNotNow)).getText().toString());
        dialog.findViewById(R.id.btnNotNow).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", ApiClient.baseUrl);
    }

    @Test
    public void versionComparisonRules() {
        SplashScreenActivity splash = (SplashScreenActivity) AppRun.launch();
        // The app is 1.0.0.
        assertTrue(splash.isUpdateRequired("1.0.1"));
        assertTrue(splash.isUpdateRequired("2.0.0"));
        assertFalse(splash.isUpdateRequired("1.0.0"));
        assertFalse(splash.isUpdateRequired("0.9.9"));
        // "1.0" against 1.0.0 still reports an update, so a version with fewer parts is not
        // treated as equal.
        assertTrue(splash.isUpdateRequired("1.0"));
        // isUpdateRequired only compares; calling it does not finish the activity.
        assertFalse(splash.isFinishing());
    }
}
