/*
 * Starts the bookings screen with and without tab extras, then checks which of its two tabs is
 * selected and how the tabs are titled; each test first logs the driver in.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The bookings screen: two tabs, opening on the tab (and trip) its caller names. */
@RunWith(AppRun.Runner.class)
public class NewBookingActivityTest {

    @Before
    public void setUp() {
        DriverSession.logIn("prov_0001");
    }

    @Test
    public void acceptedScheduledTripOpensTheAssignedTab() {
        // EXTRA_TAB 1 selects the second tab, the assigned trips, in both the pager and the tab
        // strip; the trip id extra names the trip that tab opens for.
        NewBookingActivity bookings = (NewBookingActivity) AppRun.start(new Intent(AppRun.context(), NewBookingActivity.class)
                .putExtra(NewBookingActivity.EXTRA_TAB, 1)
                .putExtra(NewBookingActivity.EXTRA_TRIP_ID, "sched_0002"));

        TabLayout tabs = bookings.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(bookings.getString(R.string.text_assigned_trips), tabs.getTabAt(1).getText().toString());
        assertEquals(1, ((ViewPager2) bookings.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void fromTheDrawerItOpensOnThePendingTab() {
        // Started with no extras, the pager stays at position 0, which is the pending tab.
        NewBookingActivity bookings = DriverSession.start(NewBookingActivity.class);

        assertEquals(0, ((ViewPager2) bookings.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(bookings.getString(R.string.text_pending_trips),
                ((TabLayout) bookings.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
    }
}
