/*
 * Logs a driver in, opens the trip history screen, waits for its list to get an adapter, then lays
 * the list out at a fixed size so rows are bound for the tests to read. The tests check the order
 * of rows, with a date row above each day's trips. They check that tapping a completed trip starts
 * the detail screen with that trip's id, and that the detail screen then shows its addresses and
 * invoice lines. They also check that tapping a cancelled trip starts nothing.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The driver's past trips by day, and a completed trip's detail. */
@RunWith(AppRun.Runner.class)
public class TripHistoryTest {
    private TripHistoryActivity history;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The session is set up before the activity starts, so the screen opens for this driver.
        DriverSession.logIn("prov_0001");
        history = DriverSession.start(TripHistoryActivity.class);
        list = history.findViewById(R.id.rcvTripHistory);
        // Rows exist only once an adapter is set, so the check is repeated until it holds or the
        // 10000 limit runs out.
        AppRun.waitUntil(() -> list.getAdapter() != null, 10000);
        // A RecyclerView binds no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null. The large height leaves room for the
        // rows the tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Throws NullPointerException when the position has no bound holder, for example one outside
     * the laid-out area.
     */
    private TextView text(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void historyListsTheDriversTripsByDayNewestFirst() {
        // 7 May: the cancelled trip; 6 May: two completed trips; each day under its date row.
        assertEquals(5, list.getAdapter().getItemCount());
        // The five rows are: position 0 a date row, 1 the cancelled trip, 2 a date row, then 3 and
        // 4 the completed trips. Both date rows have view type 1.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(history.getString(R.string.text_you_canceled_a_trip), text(1, R.id.tvCanceledBy).getText().toString());
        assertEquals(1, list.getAdapter().getItemViewType(2));
        assertEquals("Marta Rider", text(3, R.id.tvHistoryClientName).getText().toString());
        assertEquals("Pedro Rider", text(4, R.id.tvHistoryClientName).getText().toString());
    }

    @Test
    public void completedTripOpensItsDetailFromTheBackend() {
        // Position 3 is the first completed trip. The click goes to its llHistory view rather than
        // the whole itemView.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.llHistory).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals("hist_0001", intent.getStringExtra("trip_id"));

        // The shadow only records started intents and launches nothing, so the captured intent is
        // started here by hand.
        TripHistoryDetailActivity detail = (TripHistoryDetailActivity) AppRun.start(intent);
        TextView total = detail.findViewById(R.id.tvTripTotal);
        // A non-empty total is used as the sign that the detail has loaded before the other fields
        // are read.
        AppRun.waitUntil(() -> total.getText().length() > 0, 10000);
        assertEquals("Plaza Venezuela, Caracas", ((TextView) detail.findViewById(R.id.tvSourceAddress)).getText().toString());
        assertEquals("Chacao, Caracas", ((TextView) detail.findViewById(R.id.tvDestinationAddress)).getText().toString());
        assertTrue(((RecyclerView) detail.findViewById(R.id.rcvInvoice)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void cancelledTripOpensNothing() {
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llHistory).performClick();
        // getNextStartedActivity returns null when the click started no activity.
        assertNull(shadowOf(history).getNextStartedActivity());
    }
}
