/*
 * Puts two fragments in a ViewPager2 with a TabLayout and opens on the page named by EXTRA_TAB.
 * The fragments are created here and handed to TabFragmentAdapter in page order, so
 * ScheduledTripsFragment is index 0 and NewBookingFragment index 1. The BaseActivity listeners are
 * registered again on each resume.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnoria.eber.driver.fragments.NewBookingFragment;
import com.jalnoria.eber.driver.fragments.ScheduledTripsFragment;
import com.ridery.conductores.R;

import app.adapters.TabFragmentAdapter;
import app.adapters.ViewPager2TabsKt;

/**
 * Scheduled trips in two tabs: the city's pending ones (0) and those assigned to the driver (1).
 * EXTRA_TAB picks the tab it opens on; the lists scroll to the trip given as EXTRA_TRIP_ID.
 */
public class NewBookingActivity extends BaseActivity {
    /**
     * Expects a page index: 0 for pending trips and 1 for assigned trips, following the addPage
     * order below.
     */
    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXTRA_TRIP_ID = "extra_trip_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_booking);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_menu_schedule));
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // The order of the addPage calls fixes the page indexes, and the tab titles are taken from
        // the string resources passed with each page.
        viewPager.setAdapter(new TabFragmentAdapter.Builder(this)
                .addPage(R.string.text_pending_trips, new ScheduledTripsFragment())
                .addPage(R.string.text_assigned_trips, new NewBookingFragment())
                .build());
        // Connects the TabLayout to the pager, so selecting a tab and swiping stay in step.
        ViewPager2TabsKt.attachTabs(viewPager, (TabLayout) findViewById(R.id.tabLayout), null);
        // With no extra the pager opens on page 0. Passing false jumps there without the scroll
        // animation. ViewPager2 clamps an index outside 0..1 to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, 0), false);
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
