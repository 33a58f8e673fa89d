/*
 * Drives ProfileV2Activity against the test backend, with a driver logged in by setUp. setUp also
 * seeds the name and address in preferences and keeps the backend's driver map. The address test
 * edits through an AlertDialog and the password check, then waits for both the server map and
 * preferences before reopening the screen. The password test expects a refusal toast with the
 * server password unchanged. The history test counts the rows added to a plain layout.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.media.PreferenceHelper;

/** The profile from the drawer: an edit saved through the update call, a password change refused. */
@RunWith(AppRun.Runner.class)
public class ProfileV2ActivityTest {
    private PreferenceHelper preferences;
    private Map<String, Object> driver;

    @Before
    public void setUp() {
        // Runs before each test. The driver map is the backend's own record, so the tests see
        // server updates in it.
        preferences = DriverSession.logIn("prov_0001");
        preferences.putLoginBy("manual");
        preferences.putFirstName("Ana");
        preferences.putLastName("Driver");
        preferences.putAddress("Chacao");
        driver = AppRun.backend.findProvider("_id", "prov_0001");
    }

    /**
     * Depth-first search that returns the first EditText under the view, or null if there is none;
     * it reaches the field inside the dialog's decor view without knowing its id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void addressEditedIsSavedAndShownAfterReopening() {
        ProfileV2Activity profile = DriverSession.start(ProfileV2Activity.class);
        profile.findViewById(R.id.tv_option_address).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = editText(edit.getWindow().getDecorView());
        field.setText("Los Palos Grandes, Caracas");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button leads to the password dialog; waiting until the latest dialog is a
        // different one avoids reading the edit dialog again.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != edit, 5000);

        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etCurrentPassword)).setText("secret123");
        password.findViewById(R.id.btnEnablePassword).performClick();
        // Both the backend and the local preferences must hold the new address before the screen
        // is reopened.
        AppRun.waitUntil(() -> "Los Palos Grandes, Caracas".equals(driver.get("address")), 10000);
        AppRun.waitUntil(() -> "Los Palos Grandes, Caracas".equals(preferences.getAddress()), 10000);

        // A new activity reads the address again, proving it is stored and not only shown in the
        // old view.
        ProfileV2Activity reopened = DriverSession.start(ProfileV2Activity.class);
        assertEquals("Los Palos Grandes, Caracas", ((TextView) reopened.findViewById(R.id.tv_option_address)).getText().toString());
    }

    @Test
    public void wrongCurrentPasswordIsRefused() {
        ProfileV2Activity profile = DriverSession.start(ProfileV2Activity.class);
        profile.findViewById(R.id.btn_update_password).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.password_container).getVisibility());
        ((EditText) profile.findViewById(R.id.input_password)).setText("not-my-password");
        ((EditText) profile.findViewById(R.id.input_new_password)).setText("brand-new-1");
        ((EditText) profile.findViewById(R.id.input_confirm_password)).setText("brand-new-1");
        // The current password is wrong while the new password and its confirmation match, so any
        // refusal has to come from the current-password check.
        profile.findViewById(R.id.btn_save).performClick();
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null, 10000);

        assertEquals(profile.getString(R.string.error_code_403), ShadowToast.getTextOfLatestToast());
        assertEquals("secret123", driver.get("password"));
        // The password form stays open after the refusal, so the driver can try again.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.password_container).getVisibility());
    }

    @Test
    public void approvalHistoryListsTheAccountStates() {
        ProfileV2Activity profile = DriverSession.start(ProfileV2Activity.class);
        profile.findViewById(R.id.btn_history).performClick();
        AppRun.waitUntil(() -> profile.findViewById(R.id.history_container).getVisibility() == View.VISIBLE, 10000);

        android.view.ViewGroup rows = profile.findViewById(R.id.ll_history);
        // A single row is expected, shown with the active text for the backend driver's history.
        assertEquals(1, rows.getChildCount());
        assertEquals(profile.getString(R.string.text_active),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_text_status)).getText().toString());
    }
}
