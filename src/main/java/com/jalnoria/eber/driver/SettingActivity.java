/*
 * Shows the driver's settings screen and keeps two stored preferences in step with it. onCreate
 * reads the saved language and notification-sound flag from preferenceHelper to preset a radio
 * group and a switch. It then attaches listeners so that every later change is written back at
 * once. A language change is also passed to ApiClient.setLanguage. onResume registers this
 * activity for connectivity and admin-approval callbacks, which open or close dialogs or call the
 * base class's admin handlers.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.ridery.conductores.R;

import app.network.ApiClient;

/**
 * The settings the app keeps for the driver: the language (Spanish or English; the server gets
 * it with every request) and the notification sound.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_menu_settings));
        RadioGroup languageGroup = findViewById(R.id.rgLanguage);
        // Any stored value other than "en", null included, preselects Spanish. The check is made
        // before the listener is attached, so this initial selection is not written back.
        languageGroup.check("en".equals(preferenceHelper.getLanguage()) ? R.id.rbEnglish : R.id.rbSpanish);
        languageGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rbEnglish maps to "es". The preference and ApiClient are
            // updated together so they hold the same code.
            String language = checkedId == R.id.rbEnglish ? "en" : "es";
            preferenceHelper.putLanguage(language);
            ApiClient.setLanguage(language);
        });
        SwitchCompat soundSwitch = findViewById(R.id.switchNotificationSound);
        // The switch is preset before its listener is attached, so restoring the saved state does
        // not write it again.
        soundSwitch.setChecked(preferenceHelper.isNotificationSoundOn());
        soundSwitch.setOnCheckedChangeListener((button, isChecked) -> preferenceHelper.putNotificationSoundOn(isChecked));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume, not once in onCreate.
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsEnabled) {
        if (isGpsEnabled) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }
}
