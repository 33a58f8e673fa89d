/*
 * Shows the cards layout under a toolbar titled with the cards string. The class itself adds no
 * behavior beyond the BaseActivity callbacks: admin approval and decline go to the shared
 * redirects, and network and GPS changes open or close the matching dialogs.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;

import com.ridery.conductores.R;

/**
 * The driver's cards screen; the code names it only as a log tag and as the host type of
 * PaymentCardAdapter.
 */
public class PaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_cards));
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        // The screen has no form to check, so validation always reports false.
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
