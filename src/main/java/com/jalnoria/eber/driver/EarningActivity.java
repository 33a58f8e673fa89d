/*
 * Sets up the toolbar and the currency formatter, then places DayEarningFragment in the container
 * with no back stack or animation. The screen has no form or clicks of its own. From onResume it
 * receives the base class's network, GPS and admin broadcasts and answers them with the shared
 * dialogs and routing.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;

import com.jalnoria.eber.driver.fragments.DayEarningFragment;
import com.ridery.conductores.R;

import app.media.CurrencyFormatHelper;

/**
 * Hosts the earnings of a day (DayEarningFragment), which reads this screen's parseContent,
 * currencyHelper and preferenceHelper.
 */
public class EarningActivity extends BaseActivity {

    public CurrencyFormatHelper currencyHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_earning));
        // Assigned before addFragment, so the value is set by the time the fragment reads it.
        currencyHelper = CurrencyFormatHelper.getInstance(this);
        // Not added to the back stack, so the back arrow's onBackPressed closes the screen instead
        // of leaving an empty container.
        addFragment(new DayEarningFragment(), false, false, DayEarningFragment.class.getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        // There is no input to check on this screen.
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAdminApproved() {
        // Stores approval as 1 and reroutes through moveWithUserSpecificPreference, which starts
        // another screen and finishes this one.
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
