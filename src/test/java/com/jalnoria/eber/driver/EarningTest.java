package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.CurrencyFormatHelper;

/** The earnings screen shows the day's totals computed by the backend from the driver's trips. */
@RunWith(RobolectricTestRunner.class)
public class EarningTest {

    @Before
    public void setUp() {
        DriverSession.logIn("prov_0001");
    }

    @SuppressWarnings("unchecked")
    private static void tripEndedToday(String id, double total, double fees) {
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        Map<String, Object> trip = new LinkedHashMap<>();
        trip.put("_id", id);
        trip.put("unique_id", 880L);
        trip.put("created_at", today + "T08:00:00.000Z");
        trip.put("provider_trip_end_time", today + "T08:30:00.000Z");
        trip.put("payment_mode", 0L);
        trip.put("is_trip_completed", 1L);
        trip.put("total", total);
        trip.put("provider_service_fees", fees);
        ((List<Object>) AppRun.backend.findProvider("_id", "prov_0001").get("trips")).add(trip);
    }

    private static EarningActivity openEarnings() {
        EarningActivity earnings = DriverSession.start(EarningActivity.class);
        RecyclerView orders = earnings.findViewById(R.id.rcvOrders);
        AppRun.waitUntil(() -> orders.getAdapter() != null, 10000);
        return earnings;
    }

    @Test
    public void dayWithTripsShowsItsTotals() {
        tripEndedToday("earn_1", 10.0, 8.0);
        tripEndedToday("earn_2", 5.0, 4.0);
        EarningActivity earnings = openEarnings();

        String fees = CurrencyFormatHelper.getInstance(earnings).getCurrencyFormat("USD").format(12.0);
        assertEquals(fees, ((TextView) earnings.findViewById(R.id.tvTotalEarnings)).getText().toString());
        assertEquals(2, ((RecyclerView) earnings.findViewById(R.id.rcvOrders)).getAdapter().getItemCount());
        assertEquals(View.GONE, earnings.findViewById(R.id.tvNoTrips).getVisibility());
    }

    @Test
    public void dayWithoutTripsShowsNone() {
        EarningActivity earnings = openEarnings();

        assertEquals(0, ((RecyclerView) earnings.findViewById(R.id.rcvOrders)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, earnings.findViewById(R.id.tvNoTrips).getVisibility());
    }
}
