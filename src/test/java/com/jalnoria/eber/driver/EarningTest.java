/*
 * Drives the earnings screen as the seeded driver prov_0001, with a fresh login before each test.
 * One test waits for the trip list's adapter and checks the empty-day state. The other opens the
 * balance info dialog and checks that its text contains both the positive and the negative
 * explanation.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The earnings screen on a day without trips (DayEarningTest covers a day with trips), and its
 * balance info.
 */
@RunWith(AppRun.Runner.class)
public class EarningTest {

    @Before
    public void setUp() {
        DriverSession.logIn("prov_0001");
    }

    @Test
    public void dayWithoutTripsShowsNone() {
        EarningActivity earnings = DriverSession.start(EarningActivity.class);
        RecyclerView orders = earnings.findViewById(R.id.rcvOrders);
        // The adapter is set only once the earnings load, so reading the item count before this
        // wait (up to 10000 ms) could hit a null adapter.
        AppRun.waitUntil(() -> orders.getAdapter() != null, 10000);

        assertEquals(0, orders.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, earnings.findViewById(R.id.tvNoTrips).getVisibility());
    }

    @Test
    public void balanceInfoExplainsBothSigns() {
        EarningActivity earnings = DriverSession.start(EarningActivity.class);
        // The click opens a dialog; the latest dialog's tvActionMessage holds the whole info text,
        // which must contain both string resources.
        earnings.findViewById(R.id.ivBalanceInfo).performClick();

        String info = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvActionMessage)).getText().toString();
        assertTrue(info.contains(earnings.getString(R.string.text_balance_info_positive_1)));
        assertTrue(info.contains(earnings.getString(R.string.text_balance_info_negative_day_2)));
    }
}
