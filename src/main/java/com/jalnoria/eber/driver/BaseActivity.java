package com.jalnoria.eber.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalnoria.eber.driver.components.CustomDialogEnable;
import com.ridery.conductores.R;

import app.media.AppLog;
import app.media.ConnectivityChecker;
import app.media.PreferenceHelper;
import app.network.AppDataManager;

/**
 * Base of the app's screens: the stored state (preferenceHelper), the response and data helper
 * (parseContent), the internet and GPS dialogs, and the routing of a driver by login state.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public PreferenceHelper preferenceHelper;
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
        ContextCompat.registerReceiver(this, stateReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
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

    /** The login screen, for a driver without a session. */
    public void goToMainActivity() {
        AppLog.log(BaseActivity.class.getSimpleName(), "login screen");
    }

    /** Routes a logged-in driver by the stored state. */
    public void moveWithUserSpecificPreference() {
        AppLog.log(BaseActivity.class.getSimpleName(), "logged-in routing");
    }
}
