package com.jalnoria.eber.driver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.components.CustomDialogEnable;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthDocumentActivity;
import com.ridery.conductores.R;

import app.media.AppLog;
import app.media.ConnectivityChecker;
import app.media.PreferenceHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.AppDataManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens: the stored state (preferenceHelper), the response and data helper
 * (parseContent), the internet and GPS dialogs, and the routing of a driver by login state.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public PreferenceHelper preferenceHelper;
    protected Toolbar toolbar;
    public AppDataManager parseContent;
    private BaseActivity connectivityListener, adminApprovedListener;
    private CustomDialogEnable internetDialog, gpsDialog;

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = String.valueOf(intent.getAction());
            if (action.equals("eber.provider.PROVIDER_APPROVED") && adminApprovedListener != null) {
                adminApprovedListener.onAdminApproved();
            } else if (action.equals("eber.provider.PROVIDER_DECLINE") && adminApprovedListener != null) {
                adminApprovedListener.onAdminDeclined();
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) && connectivityListener != null) {
                connectivityListener.onNetworkConnectionChanged(ConnectivityChecker.getInstance().isConnected());
            } else if (action.equals(LocationManager.PROVIDERS_CHANGED_ACTION) && connectivityListener != null) {
                connectivityListener.onGpsConnectionChanged(ConnectivityChecker.getInstance().isGpsEnabled());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = PreferenceHelper.getInstance(this);
        parseContent = AppDataManager.getInstance();
        parseContent.init(getApplicationContext());
        ConnectivityChecker.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("eber.provider.PROVIDER_APPROVED");
        filter.addAction("eber.provider.PROVIDER_DECLINE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        ContextCompat.registerReceiver(this, stateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        unregisterReceiver(stateReceiver);
        super.onStop();
    }

    public abstract void goWithBackArrow();

    protected abstract boolean isValidate();

    /** Told when the network or the GPS goes on or off. */
    public abstract void onNetworkConnectionChanged(boolean isConnected);

    public abstract void onGpsConnectionChanged(boolean isGpsEnabled);

    /** Told when the admin approves or declines the driver (a push message). */
    public abstract void onAdminApproved();

    public abstract void onAdminDeclined();

    public void setConnectivityListener(BaseActivity listener) {
        connectivityListener = listener;
    }

    public void setAdminApprovedListener(BaseActivity listener) {
        adminApprovedListener = listener;
    }

    /** The app's version name, "x.y.z". */
    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.handleException(BaseActivity.class.getSimpleName(), e);
            return "";
        }
    }

    /** No connection: the driver turns it on in the settings, or leaves the app. */
    public void openInternetDialog() {
        if (internetDialog != null && internetDialog.isShowing()) {
            return;
        }
        internetDialog = new CustomDialogEnable(this, getString(R.string.msg_internet_enable),
                getString(R.string.text_exit_caps), getString(R.string.text_settings)) {
            @Override
            public void doWithEnable() {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }

            @Override
            public void doWithDisable() {
                dismissDialog();
                finishAffinity();
            }
        };
        internetDialog.show();
    }

    public void closedEnableDialogInternet() {
        if (internetDialog != null && internetDialog.isShowing()) {
            internetDialog.dismiss();
            internetDialog = null;
        }
    }

    /** GPS off: the driver turns it on in the settings, or leaves the app. */
    public void openGpsDialog() {
        if (gpsDialog != null && gpsDialog.isShowing()) {
            return;
        }
        gpsDialog = new CustomDialogEnable(this, getString(R.string.msg_gps_enable),
                getString(R.string.text_exit_caps), getString(R.string.text_settings)) {
            @Override
            public void doWithEnable() {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            @Override
            public void doWithDisable() {
                dismissDialog();
                finishAffinity();
            }
        };
        gpsDialog.show();
    }

    public void closedEnableDialogGps() {
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
            gpsDialog = null;
        }
    }

    /** The admin approved the driver: routed again with the new state. */
    public void goWithAdminApproved() {
        preferenceHelper.putIsApproved(1);
        moveWithUserSpecificPreference();
    }

    /** The admin declined the driver: routed again with the new state. */
    public void goWithAdminDecline() {
        preferenceHelper.putIsApproved(0);
        moveWithUserSpecificPreference();
    }

    /** The toolbar of the screen's layout (id toolbar); its arrow calls goWithBackArrow. */
    protected void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> goWithBackArrow());
    }

    /** The activity's title, which the support action bar (the toolbar) shows. */
    public void setTitleOnToolbar(String title) {
        setTitle(title);
    }

    /** A click on the confirm icon of the toolbar goes to the listener. */
    public void setToolbarIcon(Drawable icon, View.OnClickListener listener) {
        ImageView rightIcon = findViewById(R.id.ivToolbarRightIcon);
        rightIcon.setImageDrawable(icon);
        rightIcon.setOnClickListener(listener);
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void hideToolbarRightSideButton(boolean hide) {
        findViewById(R.id.ivToolbarRightIcon).setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** The toolbar shown or hidden, with a background colour and an elevation in pixels. */
    public void setToolbarBackgroundAndElevation(boolean visible, int colorRes, int elevation) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        toolbar.setElevation(elevation);
    }

    /** The app's page in the system settings, where the driver grants a refused permission. */
    public Intent getIntentForPermission() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
    }

    /** Asks before leaving the app. */
    public void openExitDialog(Activity activity) {
        new ConfirmDialog(activity, getString(R.string.text_exit), getString(R.string.msg_are_you_sure),
                getString(R.string.text_yes), getString(R.string.text_no)) {
            @Override
            public void positiveButton() {
                dismiss();
                activity.finishAffinity();
            }

            @Override
            public void negativeButton() {
                dismiss();
            }
        }.show();
    }

    /** Hook for screens that build their content after the toolbar. */
    public void setupContent() {
    }

    /** Shows a fragment in the screen's container (id contain_frame). */
    public void addFragment(Fragment fragment, boolean addToBackStack, boolean animate, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.replace(R.id.contain_frame, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Back through the fragments shown with addToBackStack, then out of the screen. */
    public void navigateBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /** The login screen, for a driver without a session. */
    public void goToMainActivity() {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    public void goToMainDrawerActivity() {
        startActivity(new Intent(this, MainDrawerActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /** The driver's documents; from the drawer the screen returns there, else it is the way in. */
    public void goToAuthDocumentActivity(boolean isFromDrawer) {
        startActivity(new Intent(this, AuthDocumentActivity.class).putExtra("is_click_inside_drawer", isFromDrawer));
        if (!isFromDrawer) {
            finish();
        }
    }

    public void goToShowReferralActivity() {
        startActivity(new Intent(this, RefferralApplyActivity.class));
        finish();
    }

    /**
     * Routes a logged-in driver by the stored state: documents first, then a referral the
     * driver's country asks for, then a blocked (2) or suspended (3) account, else the main screen,
     * under the strikes' warning when the driver has strikes (its button closes it).
     */
    public void moveWithUserSpecificPreference() {
        int isApproved = preferenceHelper.getIsApproved();
        Intent suspension = new Intent(this, SuspensionBlockingActivity.class).putExtra("is_approved", isApproved)
                .putExtra("suspension_details", preferenceHelper.getSuspensionDetails())
                .putExtra("is_deb_blocked", preferenceHelper.getIsDebBlocked())
                .putExtra("wallet_admin", preferenceHelper.getWalletAdmin())
                .putExtra("is_strike", preferenceHelper.getIsStrike())
                .putExtra("strike_number", preferenceHelper.getStrikeNumber())
                .putExtra("strike_date", preferenceHelper.getStrikeDate());
        if (preferenceHelper.getIsDocumentUploaded() == 0) {
            goToAuthDocumentActivity(false);
        } else if (preferenceHelper.getCountryIsReferral() && preferenceHelper.getIsReferral() == 0
                && preferenceHelper.getIsReferralApplied() == 0) {
            goToShowReferralActivity();
        } else if (isApproved == 2 || isApproved == 3) {
            startActivity(suspension.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else if (preferenceHelper.getIsStrike()) {
            startActivities(new Intent[]{new Intent(this, MainDrawerActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK), suspension});
            finish();
        } else {
            goToMainDrawerActivity();
        }
    }

    /** Ends the session on the server, clears it here and returns to the login screen. */
    public void logOut() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
        } catch (JSONException e) {
            AppLog.handleException(BaseActivity.class.getSimpleName(), e);
        }
        ApiClient.getRetrofit().create(ApiService.class).logout(ApiClient.jsonBody(jsonObject))
                .enqueue(new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                        preferenceHelper.putSessionToken(null);
                        preferenceHelper.putTripId("");
                        goToMainActivity();
                    }

                    @Override
                    public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                        AppLog.logError(BaseActivity.class.getSimpleName(), t);
                    }
                });
    }

    /** The chat's title (the rider's name) with a second line under it. */
    public void setTitleToolbarChat(String title, String subtitle) {
        setTitle(title);
        toolbar.setSubtitle(subtitle);
    }
}
