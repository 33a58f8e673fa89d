/*
 * Receives the asynchronous settings response for SplashScreenActivity and continues its startup
 * on the UI thread. A valid response is saved, the server and socket URLs are copied into the
 * activity, and a Play update-info request is sent. That request's success and failure listeners
 * both get this callback and the same admin settings, so either one can reach the activity. When
 * no Stripe publishable key is stored, a ForceExitDialog ends the app instead.
 */
package com.jalnoria.eber.driver;

import android.text.TextUtils;

import com.jalnoria.eber.driver.models.datamodels.AdminSettings;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.ridery.conductores.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.media.AppLog;

class SettingsCallback implements Callback<SettingsDetailsResponse> {

    /**
     * The activity whose fields and methods the two listeners and ForceExitDialog reach through
     * this callback.
     */
    final SplashScreenActivity activity;

    SettingsCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the settings API response. Stores the settings, then checks for an app update,
     * or shows an error dialog if the required key is missing.
     *
     * @param response Retrofit response from the settings API call.
     */
    private void handleSettingsResponse(Response<SettingsDetailsResponse> response) {
        // When checkResponse returns false, this method does nothing more.
        if (activity.parseContent.checkResponse(response)) {
            activity.parseContent.saveSettings(response.body());
            // The key is read from preferenceHelper only after saveSettings has run.
            if (!TextUtils.isEmpty(activity.preferenceHelper.getStripePublishableKey())) {
                AdminSettings settings = response.body().getAdminSettings();
                // Nulls become empty strings, which later sends applyServerUrlAndProceed down its
                // path with no health check.
                activity.apiBaseUrl = settings.getApiBaseUrl() != null ? settings.getApiBaseUrl() : "";
                activity.socketUrl = settings.getSocketUrl() != null ? settings.getSocketUrl() : "";
                activity.appUpdateManager.getAppUpdateInfo()
                        .addOnSuccessListener(new UpdateInfoSuccessListener(this, settings))
                        .addOnFailureListener(new SettingsFailureListener(this, settings));
            } else {
                new ForceExitDialog(this, activity, activity.getString(R.string.msg_error_stripe)).show();
            }
        }
    }

    @Override
    public void onResponse(Call<SettingsDetailsResponse> call,
                           Response<SettingsDetailsResponse> response) {
        // Handled on the UI thread because the outcome can show dialogs.
        activity.runOnUiThread(() -> handleSettingsResponse(response));
    }

    @Override
    public void onFailure(Call<SettingsDetailsResponse> call, Throwable t) {
        // A failed settings request is only logged. Nothing here retries or moves on, and the
        // splash timer will not fire again because timerStarted is already set.
        AppLog.logError(BaseActivity.class.getSimpleName(), t);
    }
}
