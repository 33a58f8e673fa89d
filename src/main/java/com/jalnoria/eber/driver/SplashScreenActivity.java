/*
 * Runs the startup sequence. Once connectivity is confirmed, a one-shot two-second timer fetches
 * the app settings from the fixed base URL. SettingsCallback and its two Play update listeners
 * then call back into this activity's package-private members. They fill apiBaseUrl and socketUrl,
 * ask isUpdateRequired, and end in either one of the two update dialogs or
 * applyServerUrlAndProceed. That method health-checks the server URL, writes the static
 * ApiClient.baseUrl and clientId, and proceedToNextScreen routes by session token; updateDialog is
 * shared so that only one dialog shows at a time.
 */
package com.jalnoria.eber.driver;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.ridery.conductores.R;

import java.util.Timer;
import java.util.TimerTask;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.media.ApiConfig;
import app.media.AppLog;
import app.media.ConnectivityChecker;

public class SplashScreenActivity extends BaseActivity {
    private LottieAnimationView animationView;
    private ImageView logoView;
    /**
     * Counts scheduleSplashTimer starts. Only the step from 0 to 1 schedules, so settings are
     * fetched at most once per activity instance, even if the network and GPS callbacks both
     * report a reconnection.
     */
    private int timerStarted;
    /**
     * Matched in onRequestPermissionsResult to decide whether a toast is shown.
     */
    final int permissionRequestCode = 101;
    /**
     * Filled by SettingsCallback from the admin settings, with null turned into an empty string.
     * An empty apiBaseUrl makes applyServerUrlAndProceed skip the health check.
     */
    String apiBaseUrl = "", socketUrl = "";
    /**
     * Created in onCreate before the settings request is sent, because SettingsCallback asks it
     * for update info and showInAppUpdateDialog starts the flow with it.
     */
    AppUpdateManager appUpdateManager;
    /**
     * Shared by both update dialogs; while a dialog is still showing, either show method returns
     * early.
     */
    private Dialog updateDialog;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places is initialised only when a key is stored, but a fresh autocomplete session token
        // is set in either case.
        if (preferenceHelper.getGoogleApiKey() != null) {
            Places.initialize(getApplicationContext(), preferenceHelper.getGoogleApiKey());
        }
        CurrentTrip.getInstance().setAutocompleteSessionToken(AutocompleteSessionToken.newInstance());
        appUpdateManager = AppUpdateManagerFactory.create(SplashScreenActivity.this);
        // The layout must be set before findViewById runs, and showLogoAnimation needs both views
        // to be found first.
        setContentView(R.layout.activity_splash_screen);
        animationView = findViewById(R.id.animationView);
        logoView = findViewById(R.id.ivLogo);
        showLogoAnimation();
        // The settings call this leads to runs at least two seconds later, on a timer thread.
        checkConnectionAndStart();
        stopUpdateService();
        ApiClient.resetRetrofit();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Reconnecting closes the internet dialog and tries to start the timer; the timerStarted
        // guard turns repeat calls into no-ops.
        if (isConnected) {
            closedEnableDialogInternet();
            scheduleSplashTimer();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isGPSEnable) {
        // Same as the network case: re-enabling GPS only starts the timer if it has not run yet.
        if (isGPSEnable) {
            closedEnableDialogGps();
            scheduleSplashTimer();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void goWithBackArrow() {
        //no code execution
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are registered on every resume, so this activity receives connectivity and
        // admin approval callbacks while it is in front.
        setConnectivityListener(this);
        setAdminApprovedListener(SplashScreenActivity.this);
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    /**
     * Checks the network connection, then schedules the splash timer if connected.
     */
    private void checkConnectionAndStart() {
        // When offline, only the dialog opens, and the start waits for
        // onNetworkConnectionChanged(true). When online, both dialogs are closed before
        // scheduling.
        if (!ConnectivityChecker.getInstance().isConnected()) {
            openInternetDialog();
        } else {
            closedEnableDialogGps();
            closedEnableDialogInternet();
            scheduleSplashTimer();
        }
    }

    /**
     * Calls the health check endpoint and updates ApiClient URL accordingly.
     */
    final void applyServerUrlAndProceed() {

        try {
            // No server URL came with the settings: the static ApiClient values are cleared and
            // the next screen opens at once, with no network call.
            if (apiBaseUrl.isEmpty()) {
                ApiClient.baseUrl = "";
                ApiClient.clientId = "";
                proceedToNextScreen();
                return;
            }
            // The health check is sent to apiBaseUrl itself, not to ApiConfig.BASE_URL.
            ApiService apiService = new ApiClient().createRetrofit(apiBaseUrl).create(ApiService.class);
            Call<IsSuccessResponse> call = apiService.checkHealth();

            call.enqueue(new Callback<IsSuccessResponse>() {

                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    // Only a successful HTTP status keeps the URLs, with clientId taking
                    // socketUrl. Any other status clears both, and the next screen opens in every
                    // case.
                    ApiClient.baseUrl = response.isSuccessful() ? apiBaseUrl : "";
                    ApiClient.clientId = response.isSuccessful() ? socketUrl : "";
                    proceedToNextScreen();
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    // A network failure resets both values to "" and still proceeds, as for a
                    // failed HTTP status.
                    AppLog.logError(BaseActivity.class.getSimpleName(), t);
                    ApiClient.baseUrl = "";
                    ApiClient.clientId = "";
                    proceedToNextScreen();
                }
            });
        } catch (Exception e) {
            // An exception thrown while building or enqueuing the call is only printed, so
            // proceedToNextScreen is not reached on that path.
            e.printStackTrace();
        }
    }

    /**
     * Compares current version with the required version and decides if update is needed.
     *
     * @param androidUserAppVersion The minimum required version string from the server.
     * @return True if an update is required, false otherwise.
     */
    final boolean isUpdateRequired(String androidUserAppVersion) {
        // Compares dotted versions part by part from the left. Example: required 2.1.0 against
        // current 2.0.5 matches on 2, then 1 > 0 returns true. Required 1.9 against current 2.0
        // stops at the first unequal part and returns false. A null argument throws on split.
        String[] requiredParts = androidUserAppVersion.split("\\.");
        String[] currentParts = getAppVersion().split("\\.");
        int length = requiredParts.length;
        // A different number of parts, such as 2.1 against 2.1.0, counts as needing an update
        // without comparing any values.
        if (length != currentParts.length) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (Double.parseDouble(requiredParts[i]) > Double.parseDouble(currentParts[i])) {
                return true;
            }
            // Once a part differs and is not larger, later parts cannot matter. Each part must
            // parse both as a double and as an int, or NumberFormatException is thrown. Equal
            // versions run through the loop and return false.
            if (!Integer.valueOf(requiredParts[i]).equals(Integer.valueOf(currentParts[i]))) {
                break;
            }
        }
        return false;
    }

    /**
     * Starts a splash timer that runs for 2 seconds and then triggers settings fetch once.
     */
    private void scheduleSplashTimer() {
        // A second call, such as from a connectivity callback after onCreate has already
        // scheduled, does nothing.
        if (timerStarted == 0) {
            timerStarted++;
            Timer timer = new Timer();
            // The task runs on the Timer's background thread after 2000 ms and cancels its own
            // timer, so the thread ends after that single run.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    fetchAppSettings();
                    timer.cancel();
                }
            }, 2000);
        }
    }

    /**
     * Requests the app settings from the server.
     */
    private void fetchAppSettings() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so provider_id is left out of the body
            // when there is no session token.
            jsonObject.put("provider_id", !TextUtils.isEmpty(preferenceHelper.getSessionToken())
                    ? preferenceHelper.getProviderId() : null);
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("app_version", getAppVersion());
            jsonObject.put("device_type", "android");

            // Settings always come from the fixed ApiConfig.BASE_URL; the server URL they return
            // is applied later by applyServerUrlAndProceed.
            ApiService apiService = new ApiClient().createRetrofit(ApiConfig.BASE_URL).create(ApiService.class);
            Call<SettingsDetailsResponse> call = apiService.getSettingsDetail(ApiClient.jsonBody(jsonObject));
            // SettingsCallback handles the response and switches to the UI thread before touching
            // any dialogs.
            call.enqueue(new SettingsCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the animation view in place of the static logo and loads the raw splash animation into
     * it.
     */
    private void showLogoAnimation() {
        animationView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.GONE);
        animationView.setAnimation(R.raw.splash_logo);
    }

    /**
     * Shows the in app update dialog.
     *
     * @param forceUpdate   whether the app is closed when the update is declined.
     * @param appUpdateInfo update info used to start the update flow.
     */
    public void showInAppUpdateDialog(final boolean forceUpdate, AppUpdateInfo appUpdateInfo) {
        // The right button reads exit for a forced update and not now otherwise. Declining then
        // either closes the task or continues to the next screen.
        String textRight = getResources().getString(forceUpdate ? R.string.text_exit_caps
                : R.string.text_not_now);
        // Both show methods check the shared updateDialog, so a second request is ignored while
        // one dialog is visible.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        updateDialog = new Dialog(SplashScreenActivity.this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_app_update);
        MyFontButton btnNotNow = (MyFontButton) updateDialog.findViewById(R.id.btnNotNow);
        TextView tvMessage = updateDialog.findViewById(R.id.tvMessage);
        MyFontButton btnUpdate = (MyFontButton) updateDialog.findViewById(R.id.btnUpdate);

        tvMessage.setText(Html.fromHtml(getResources().getString(R.string.text_body_app_update)));
        btnNotNow.setText(textRight);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // update type 1 is an immediate update; the result comes back with request code 9
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1,
                            SplashScreenActivity.this, 9);
                } catch (IntentSender.SendIntentException e) {
                    // If the update flow cannot start, a forced update closes the task and an
                    // optional one continues as if the user had declined.
                    AppLog.logWarning(SplashScreenActivity.class.getSimpleName(), e);
                    if (forceUpdate) {
                        finishAffinity();
                    } else applyServerUrlAndProceed();
                }
                // The dialog is dismissed whether the flow started or failed; the outcome of a
                // started flow arrives in onActivityResult.
                updateDialog.dismiss();
            }
        });

        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                if (forceUpdate) {
                    finishAffinity();
                } else applyServerUrlAndProceed();
            }
        });

        // Not cancelable, so back or an outside tap cannot close it; the user has to press one of
        // the two buttons.
        updateDialog.setCancelable(false);

        Window window = updateDialog.getWindow();

        // Full width with a transparent window background, so the layout's own drawn background
        // shows.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = updateDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        updateDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for the update flow request closes every activity in the
        // task, whether or not the update was forced.
        if (requestCode == 9 && resultCode != RESULT_OK) {
            finishAffinity();
        }
    }

    /**
     * Shows the android store update dialog.
     *
     * @param forceUpdate whether the app is closed when the update is declined.
     */
    public void showStoreUpdateDialog(final boolean forceUpdate) {
        String textRight = getResources().getString(forceUpdate ? R.string.text_exit_caps : R.string.text_not_now);

        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }

        updateDialog = new Dialog(SplashScreenActivity.this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_app_update);
        MyFontButton btnNotNow = updateDialog.findViewById(R.id.btnNotNow);
        TextView tvMessage = updateDialog.findViewById(R.id.tvMessage);
        MyFontButton btnUpdate = updateDialog.findViewById(R.id.btnUpdate);
        ImageView imageView = updateDialog.findViewById(R.id.ivImg);
        // The update image follows the stored language: the English drawable only for exactly en,
        // the other drawable for any other value.
        imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), preferenceHelper.getLanguage().equals("en")
                ? R.drawable.ic_app_update_eng : R.drawable.ic_app_update, null));

        tvMessage.setText(Html.fromHtml(getResources().getString(R.string.text_body_app_update)));
        btnNotNow.setText(textRight);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    // Tries the store app's market scheme first; if no activity handles it, the
                    // web store page opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // After sending the user to the store, the task is closed whatever forceUpdate
                // says.
                finishAffinity();
                updateDialog.dismiss();
            }
        });

        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                if (forceUpdate) {
                    finishAffinity();
                } else applyServerUrlAndProceed();
            }
        });
        updateDialog.setCancelable(false);
        Window window = updateDialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams layoutParams = updateDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        updateDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // An empty grantResults array, as when the request is interrupted, is reported as
            // denied.
            Toast.makeText(this, (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    ? "Permission granted." : "Permission denied.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Determines the next activity based on whether the user is already logged in.
     */
    public void proceedToNextScreen() {
        // A null or empty session token means no signed-in user and leads to goToMainActivity;
        // otherwise routing is left to moveWithUserSpecificPreference.
        if (TextUtils.isEmpty(preferenceHelper.getSessionToken())) {
            goToMainActivity();
        } else {
            moveWithUserSpecificPreference();
        }
    }

    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no limit on the returned list, and a match is made by fully
        // qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public void stopUpdateService() {
        // The stop intent is sent only when the service is found running, and it carries the
        // stop-foreground action along with the class.
        if (isServiceRunning(EberUpdateService.class)) {
            Intent intent = new Intent(this, EberUpdateService.class);
            intent.setAction("com.eber.action.stopforeground");
            stopService(intent);
        }
    }

}
