/*
 * Runs login through the launcher against the in-process backend and its seeded accounts. It
 * checks which screen each account's state leads to, what the suspension, debt and strike screens
 * show, and that logout ends the session. Each test starts from AppRun.reset in setUp and uses
 * logIn to fill and submit the login form; AppRun.next then returns the activity that the given
 * one started. The preference store is read directly to check the session token kept on the
 * device.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthDocumentActivity;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.media.PreferenceHelper;
import app.network.ApiClient;

/** Login from the launcher, the routing of a logged-in driver (with the suspension screen), and logout. */
@RunWith(AppRun.Runner.class)
public class MainActivityTest {
    private PreferenceHelper preferences;

    @Before
    public void setUp() {
        // Clears shared app and backend state; eachStateRoutesToItsScreen calls setUp again
        // between its two logins for this.
        AppRun.reset();
        preferences = PreferenceHelper.getInstance(AppRun.context());
    }

    private Activity logIn(String email, String password) {
        // The activity the launcher starts is the login screen whose form is filled below.
        Activity login = AppRun.next(AppRun.launch());
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void driverLogsInAndLandsOnTheMainScreen() {
        // The token stored on the device must equal the one the backend holds for this provider.
        Activity main = AppRun.next(logIn("ana.driver@ridery.example", "secret123"));

        assertTrue(main instanceof MainDrawerActivity);
        assertEquals(AppRun.backend.findProvider("_id", "prov_0001").get("token"), preferences.getSessionToken());
    }

    @Test
    public void eachStateRoutesToItsScreen() {
        assertTrue(AppRun.next(logIn("4120000003", "secret123")) instanceof RefferralApplyActivity);
        // Resetting between the logins clears the first account's session before the second
        // account logs in.
        setUp();
        assertTrue(AppRun.next(logIn("luis.new@ridery.example", "secret456")) instanceof AuthDocumentActivity);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void suspendedDriverSeesTheReasonAndTimeLeftAlsoAtALaterStart() {
        Activity suspended = AppRun.next(logIn("pedro.suspended@ridery.example", "secret123"));
        assertEquals("Cancelaciones reiteradas de viajes aceptados", text(suspended, R.id.tvMessage3));
        // Days, hours and minutes come from three views joined with spaces, so the seeded
        // difference reads as 4 6 30.
        assertEquals("4 6 30", text(suspended, R.id.tvTimeDays) + " " + text(suspended, R.id.tvTimeHours)
                + " " + text(suspended, R.id.tvTimeMinutes));

        // Lowering the stored minute from 30 to 29 and launching again shows 29, so the screen
        // reads the suspension from the backend at each start, not only at login.
        Map<String, Object> details = (Map<String, Object>) AppRun.backend.findProvider("_id", "prov_0004").get("suspension_details");
        ((Map<String, Object>) details.get("time_diff")).put("minute", 29);
        assertEquals("29", text(AppRun.next(AppRun.launch()), R.id.tvTimeMinutes));
    }

    @Test
    public void driverBlockedForDebtSeesTheAmountAndPays() {
        Activity blocked = AppRun.next(logIn("jose.debt@ridery.example", "secret123"));
        // The seeded debt of 25.50 appears in the message, and the action button offers to pay.
        assertEquals("Tienes una deuda de 25.50", text(blocked, R.id.tvMessage3));
        assertEquals(blocked.getString(R.string.text_pay), text(blocked, R.id.btnAction));

        blocked.findViewById(R.id.btnAction).performClick();
        assertTrue(AppRun.next(blocked) instanceof PayDebtActivity);
    }

    @Test
    public void driverWithStrikesSeesTheirCountOverTheMainScreen() {
        Activity login = logIn("carla.strikes@ridery.example", "secret123");
        Activity strikes = AppRun.next(login);
        // The second-warning text goes with the second strike icon enabled and the third disabled.
        assertEquals(strikes.getString(R.string.text_second_warning), text(strikes, R.id.tvMessage3));
        assertEquals(R.drawable.ic_strike_enabled, strikeImage(strikes, R.id.ivStrikeTwo));
        assertEquals(R.drawable.ic_strike_disabled, strikeImage(strikes, R.id.ivStrikeThree));

        // Dismissing the strikes screen finishes it, and the activity the login started next is
        // the main screen.
        strikes.findViewById(R.id.btnAction).performClick();
        assertTrue(strikes.isFinishing());
        assertEquals(MainDrawerActivity.class, AppRun.next(login).getClass());
    }

    private static int strikeImage(Activity screen, int id) {
        // Reads back, through the Robolectric shadow, which drawable resource the image view was
        // given.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wrongPasswordAndEmptyFieldsKeepTheLoginScreen() {
        Activity login = logIn("ana.driver@ridery.example", "wrong");
        // The failed login shows a toast with the 403 error text and leaves no token on the
        // device.
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(login.getString(R.string.error_code_403), ShadowToast.getTextOfLatestToast());
        assertNull(preferences.getSessionToken());

        ((EditText) login.findViewById(R.id.etEmail)).setText("");
        // With the email blank, the form marks the field with an error and starts no activity.
        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.etEmail)).getError());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainDrawerActivity main = (MainDrawerActivity) AppRun.next(logIn("ana.driver@ridery.example", "secret123"));
        // After logout the app returns to the login activity, the device token is null and the
        // backend's token for this provider is an empty string.
        main.logOut();
        Activity login = AppRun.next(main);

        assertTrue(login instanceof MainActivity);
        assertNull(preferences.getSessionToken());
        assertEquals("", AppRun.backend.findProvider("_id", "prov_0001").get("token"));
    }
}
