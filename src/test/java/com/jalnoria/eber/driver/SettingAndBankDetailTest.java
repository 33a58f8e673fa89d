/*
 * Checks two screens with a logged-in driver. SettingActivity writes the language and
 * notification-sound choices into PreferenceHelper when they are clicked. BankDetailActivity
 * checks the fields, sends the bank details, which the backend stores under bankdetails, and loads
 * them again when reopened.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import app.media.PreferenceHelper;

/** The settings screen keeps the language and the notification sound; bank details are saved. */
@RunWith(AppRun.Runner.class)
public class SettingAndBankDetailTest {

    @Test
    public void settingsKeepTheLanguageAndTheNotificationSound() {
        PreferenceHelper preferences = DriverSession.logIn("prov_0001");
        SettingActivity settings = DriverSession.start(SettingActivity.class);

        ((RadioButton) settings.findViewById(R.id.rbEnglish)).performClick();
        ((SwitchCompat) settings.findViewById(R.id.switchNotificationSound)).performClick();

        // The clicks write straight to preferences with no save step; one click leaves the sound
        // off, so it started on.
        assertEquals("en", preferences.getLanguage());
        assertFalse(preferences.isNotificationSoundOn());
    }

    @Test
    public void bankDetailsAreSavedAndShownAgain() {
        DriverSession.logIn("prov_0001");
        BankDetailActivity bank = DriverSession.start(BankDetailActivity.class);
        ((EditText) bank.findViewById(R.id.etAccountHolderName)).setText("Ana Driver");
        ((EditText) bank.findViewById(R.id.etAccountNumber)).setText("01020000000000000001");
        bank.findViewById(R.id.btnSaveBankDetail).performClick();
        // the routing number is missing: nothing is sent
        assertNotNull(((EditText) bank.findViewById(R.id.etRoutingNumber)).getError());
        assertNull(AppRun.backend.findProvider("_id", "prov_0001").get("bankdetails"));

        ((EditText) bank.findViewById(R.id.etRoutingNumber)).setText("0102");
        ((RadioButton) bank.findViewById(R.id.rbCompany)).performClick();
        bank.findViewById(R.id.btnSaveBankDetail).performClick();
        AppRun.waitUntil(() -> AppRun.backend.findProvider("_id", "prov_0001").get("bankdetails") != null, 10000);
        Map<?, ?> saved = (Map<?, ?>) AppRun.backend.findProvider("_id", "prov_0001").get("bankdetails");
        assertEquals("company", saved.get("account_holder_type"));

        // A new activity must fetch the saved details. The number arrives after loading, so its
        // text is waited for.
        BankDetailActivity reopened = DriverSession.start(BankDetailActivity.class);
        EditText number = reopened.findViewById(R.id.etAccountNumber);
        AppRun.waitUntil(() -> number.getText().length() > 0, 10000);
        assertEquals("01020000000000000001", number.getText().toString());
    }
}
