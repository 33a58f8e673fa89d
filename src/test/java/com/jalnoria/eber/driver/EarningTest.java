package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The earnings screen on a day without trips (DayEarningTest covers a day with trips). */
@RunWith(RobolectricTestRunner.class)
public class EarningTest {

    @Before
    public void setUp() {
        DriverSession.logIn("prov_0001");
    }

    @Test
    public void dayWithoutTripsShowsNone() {
        EarningActivity earnings = DriverSession.start(EarningActivity.class);
        RecyclerView orders = earnings.findViewById(R.id.rcvOrders);
        AppRun.waitUntil(() -> orders.getAdapter() != null, 10000);

        assertEquals(0, orders.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, earnings.findViewById(R.id.tvNoTrips).getVisibility());
    }
}
