/*
 * Seeds the logged-in driver with one completed trip in the test backend. It then opens the
 * earnings screen and reads its trip count, cash line and tax row.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;


/** The day's earnings: the completed trips of today and their totals. */
@RunWith(AppRun.Runner.class)
public class DayEarningTest {
    @Test
    public void todaysCompletedTripIsSummed() {
        DriverSession.logIn("prov_0001");
        // EndOfTripTest.endedTrip builds the trip map; the puts below mark it completed and set
        // the fee, cash and tax figures checked later.
        Map<String, Object> trip = EndOfTripTest.endedTrip("trip_earn_1", 1);
        trip.put("is_trip_completed", 1L);
        trip.put("provider_service_fees", 20.0);
        trip.put("cash_payment", 5.0);
        trip.put("provider_tax_fee", 3.2);
        @SuppressWarnings("unchecked")
        List<Object> trips = (List<Object>) AppRun.backend.findProvider("_id", "prov_0001").get("trips");
        // Other seeded trips whose ids start with trip_ are dropped, so the summary counts one
        // trip.
        trips.removeIf(t -> ((Map<?, ?>) t).get("_id").toString().startsWith("trip_"));
        trips.add(trip);

        EarningActivity activity = (EarningActivity) AppRun.start(new Intent(AppRun.context(), EarningActivity.class));
        View data = activity.findViewById(R.id.llData);
        AppRun.waitUntil(() -> data.getVisibility() == View.VISIBLE, 10000);

        assertEquals(activity.getString(R.string.text_trip_summary, 1),
                ((TextView) activity.findViewById(R.id.tvOrdersTitle)).getText().toString());
        // The 5.00 cash payment is shown as a deduction; removing US lets the check hold whether
        // the formatter prints US$ or $.
        assertEquals("-$5.00", ((TextView) activity.findViewById(R.id.tvCashReceived)).getText().toString().replace("US", ""));
        activity.findViewById(R.id.tvShowMore).performClick();
        AppRun.waitUntil(() -> AppRun.withText(data, activity.getString(R.string.text_iva)) != null, 10000);
        // The tax row is waited for after show more; it is found by its label, and its price is
        // read from the label's parent.
        View ivaRow = (View) AppRun.withText(data, activity.getString(R.string.text_iva)).getParent();
        // 3.2 is printed with two decimals.
        assertEquals("3.20", ((TextView) ivaRow.findViewById(R.id.tvPrice)).getText().toString());
    }
}
