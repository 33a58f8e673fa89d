/*
 * Shows a drawer-based screen that hosts only the suspension fragment, built from intent extras.
 * onCreate sets up the toolbar, then setupContent adds the fragment, and after that SupportDialogs
 * gets this activity as its context.
 */
package com.jalnoria.eber.driver;

import android.os.Build;
import android.os.Bundle;

import com.jalnoria.eber.driver.models.responsemodels.ProviderSuspensionDetails;
import com.jalnoria.eber.driver.modules.suspension.SuspensionFragment;

import app.media.SupportDialogs;

public final class SuspensionBlockingActivity extends MainDrawerActivity {
    private final void showSuspensionFragment() {
        // The typed getParcelableExtra overload is used only from SDK 33 on; older releases use
        // the untyped one.
        ProviderSuspensionDetails details = (Build.VERSION.SDK_INT >= 33) ?
                getIntent().getParcelableExtra("suspension_details", ProviderSuspensionDetails.class) :
                getIntent().getParcelableExtra("suspension_details");
        // Missing extras fall back to 0, false or 0.0, and a missing strike date becomes an empty
        // string before it reaches the fragment.
        int isApproved = getIntent().getIntExtra("is_approved", 0);
        boolean isDebBlocked = getIntent().getBooleanExtra("is_deb_blocked", false);
        boolean isStrike = getIntent().getBooleanExtra("is_strike", false);
        double walletAdmin = getIntent().getDoubleExtra("wallet_admin", 0.0);
        int strikeNumber = getIntent().getIntExtra("strike_number", 0);
        String strikeDate = getIntent().getStringExtra("strike_date");
        addFragment(SuspensionFragment.Companion.newInstance(isApproved, details, isDebBlocked, isStrike,
                walletAdmin, strikeNumber,
                strikeDate == null ? "" : strikeDate), false, true, "SuspensionFragment");
    }

    @Override
    public void goWithBackArrow() {
        // Unlike the splash screen, the back arrow here navigates back.
        navigateBack();
    }

    @Override
    public void setupContent() {
        showSuspensionFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is initialised before the fragment is added.
        initToolBar();
        setupContent();
        SupportDialogs.INSTANCE.setContext(this);
    }
}
