/*
 * Handles failure of the Play update-info request by falling back to the server's own version
 * check. It logs the error, then on the UI thread either shows the store update dialog or
 * continues to the server URL check and the next screen.
 */
package com.jalnoria.eber.driver;

import com.jalnoria.eber.driver.models.datamodels.AdminSettings;

import app.media.AppLog;

import com.google.android.gms.tasks.OnFailureListener;

class SettingsFailureListener implements OnFailureListener {

    final SettingsCallback settingsCallback;
    final AdminSettings settings;

    SettingsFailureListener(SettingsCallback settingsCallback, AdminSettings settings) {
        this.settingsCallback = settingsCallback;
        this.settings = settings;
    }

    private void handleSettingsFailure(Exception e, AdminSettings settings) {
        AppLog.logError(SplashScreenActivity.class.getSimpleName(), e);
        // The force flag from the admin settings decides whether declining the store dialog closes
        // the app.
        if (settingsCallback.activity.isUpdateRequired(settings.getAndroidProviderAppVersionCode())) {
            settingsCallback.activity.showStoreUpdateDialog(settings.isAndroidProviderAppForceUpdate());
        } else settingsCallback.activity.applyServerUrlAndProceed();
    }

    @Override
    public void onFailure(Exception e) {
        settingsCallback.activity.runOnUiThread(() -> handleSettingsFailure(e, settings));
    }
}
