/*
 * Decides the update path once Play returns update info, running on the UI thread. A Play in-app
 * update takes priority. Otherwise the server's required version code is compared with the
 * installed version, and if no update is needed, startup continues through
 * applyServerUrlAndProceed.
 */
package com.jalnoria.eber.driver;

import com.jalnoria.eber.driver.models.datamodels.AdminSettings;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

class UpdateInfoSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    final SettingsCallback settingsCallback;
    final AdminSettings settings;

    UpdateInfoSuccessListener(SettingsCallback settingsCallback, AdminSettings settings) {
        this.settingsCallback = settingsCallback;
        this.settings = settings;
    }

    private void handleUpdateCheck(AppUpdateInfo appUpdateInfo, AdminSettings settings) {
        // availability 2 means an update is available; update type 1 is an immediate update
        if (appUpdateInfo.updateAvailability() == 2
                && appUpdateInfo.isUpdateTypeAllowed(1)) {
            // Both update dialogs take the same force flag from the admin settings, so declining
            // behaves the same in either one.
            settingsCallback.activity.showInAppUpdateDialog(settings.isAndroidProviderAppForceUpdate(),
                    appUpdateInfo);
        } else if (settingsCallback.activity.isUpdateRequired(settings.getAndroidProviderAppVersionCode())) {
            settingsCallback.activity.showStoreUpdateDialog(settings.isAndroidProviderAppForceUpdate());
        } else settingsCallback.activity.applyServerUrlAndProceed();
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Runs on the UI thread because two of the three branches show a dialog.
        settingsCallback.activity.runOnUiThread(() -> handleUpdateCheck(appUpdateInfo, settings));
    }
}
