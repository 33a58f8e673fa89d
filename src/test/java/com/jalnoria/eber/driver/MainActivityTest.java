package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthDocumentActivity;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.media.PreferenceHelper;
import app.network.ApiClient;

/** Login from the launcher, the routing of a logged-in driver, and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private PreferenceHelper preferences;

    @Before
    public void setUp() {
        AppRun.reset();
        preferences = PreferenceHelper.getInstance(AppRun.context());
    }

    private Activity logIn(String email, String password) {
        Activity login = AppRun.next(AppRun.launch());
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void driverLogsInAndLandsOnTheMainScreen() {
        Activity main = AppRun.next(logIn("ana.driver@ridery.example", "secret123"));

        assertTrue(main instanceof MainDrawerActivity);
        assertEquals(AppRun.backend.findProvider("_id", "prov_0001").get("token"), preferences.getSessionToken());
    }

    @Test
    public void eachStateRoutesToItsScreen() {
        assertTrue(AppRun.next(logIn("4120000003", "secret123")) instanceof RefferralApplyActivity);
        setUp();
        Activity suspended = AppRun.next(logIn("pedro.suspended@ridery.example", "secret123"));
        assertTrue(suspended instanceof SuspensionBlockingActivity);
        assertEquals(3, suspended.getIntent().getIntExtra("is_approved", 0));
        setUp();
        assertTrue(AppRun.next(logIn("luis.new@ridery.example", "secret456")) instanceof AuthDocumentActivity);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsKeepTheLoginScreen() {
        Activity login = logIn("ana.driver@ridery.example", "wrong");
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(login.getString(R.string.error_code_403), ShadowToast.getTextOfLatestToast());
        assertNull(preferences.getSessionToken());

        ((EditText) login.findViewById(R.id.etEmail)).setText("");
        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.etEmail)).getError());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainDrawerActivity main = (MainDrawerActivity) AppRun.next(logIn("ana.driver@ridery.example", "secret123"));
        main.logOut();
        Activity login = AppRun.next(main);

        assertTrue(login instanceof MainActivity);
        assertNull(preferences.getSessionToken());
        assertEquals("", AppRun.backend.findProvider("_id", "prov_0001").get("token"));
    }
}
