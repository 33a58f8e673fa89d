/*
 * Opens BookingActivity for prov_0001 and expects one trip in its list. It opens that trip's
 * detail dialog from the row, checks the pickup text and rejects the trip. It then waits for the
 * list to empty and checks that sched_0002 in the backend has lost its provider_id.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The old bookings list (nothing starts it): the assigned trips, their detail, and rejecting one. */
@RunWith(AppRun.Runner.class)
public class BookingActivityTest {

    /**
     * Returns the backend's own map for that scheduled trip, so later reads see the app's changes;
     * a missing id fails the test.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> scheduled(String id) {
        for (Object o : (List<?>) AppRun.backend.data().get("scheduled_trips")) {
            if (id.equals(((Map<?, ?>) o).get("_id"))) return (Map<String, Object>) o;
        }
        throw new AssertionError(id);
    }

    @Test
    public void assignedTripIsListedAndRejectedFromItsDetail() {
        DriverSession.logIn("prov_0001");
        BookingActivity bookings = DriverSession.start(BookingActivity.class);
        RecyclerView list = bookings.findViewById(R.id.rcvBooking);
        AppRun.waitUntil(() -> list.getAdapter() != null, 10000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Lays the list out so that a holder for row 0 exists to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSeeDetail).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // The expected text goes through the same format string that the screen uses.
        assertEquals(bookings.getString(R.string.text_pickup_location, "Las Mercedes, Caracas"),
                ((TextView) detail.findViewById(R.id.tvTripPickup)).getText().toString());
        detail.findViewById(R.id.btnRejectTrip).performClick();
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 0, 10000);

        // The key must be gone from the trip, not just set to another value.
        assertFalse(scheduled("sched_0002").containsKey("provider_id"));
    }
}
