/*
 * Opens NewBookingActivity on a given tab through EXTRA_TAB, after first editing the backend's
 * scheduled trips so that each list has known content. In the first test the pending trip
 * sched_0001 is pre-accepted, which adds prov_0001 to it and shows a dialog. In the second, the
 * assigned trip sched_0002 is rejected through a confirm dialog and a reasons sheet. A blank
 * free-text reason is refused with a toast. The first listed reason then clears provider_id and
 * records the reason.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.adapters.TripsAdapter;

/** The bookings screen's two lists: pending scheduled trips and the driver's assigned ones. */
@RunWith(AppRun.Runner.class)
public class BookingListsTest {
    /**
     * Set by openTab and read by card and by the tests, so card works only after openTab has run.
     */
    private NewBookingActivity activity;

    @Before
    public void setUp() {
        // Runs before each test, ahead of any backend edits.
        DriverSession.logIn("prov_0001");
    }

    /**
     * Returns the backend's live map for the id, so a put on it changes what the app will load; a
     * missing id fails the test.
     */
    private Map<String, Object> scheduled(String id) {
        for (Object o : (List<?>) AppRun.backend.data().get("scheduled_trips")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> t = (Map<String, Object>) o;
            if (id.equals(t.get("_id"))) return t;
        }
        throw new AssertionError(id);
    }

    /**
     * Waits for an adapter with at least one item, so a tab whose list stays empty fails here on
     * timeout.
     */
    private TripsAdapter openTab(int tab) {
        activity = (NewBookingActivity) AppRun.start(new Intent(AppRun.context(), NewBookingActivity.class)
                .putExtra(NewBookingActivity.EXTRA_TAB, tab));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        return (TripsAdapter) list.getAdapter();
    }

    /** The trip's card as the list lays it out on the screen. */
    private View card(TripsAdapter adapter, String id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until every item has a laid-out child. getChildAdapterPosition then maps each
        // child back to its item, because child order need not match item positions.
        AppRun.waitUntil(() -> list.getChildCount() == adapter.getItemCount(), 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (id.equals(adapter.getItems().get(list.getChildAdapterPosition(list.getChildAt(i))).getId())) return list.getChildAt(i);
        }
        throw new AssertionError(id);
    }

    @Test
    public void pendingTripIsPreAccepted() {
        // An empty pre-accepted list and assigning sched_0002 to this driver are expected to leave
        // sched_0001 as the one pending trip.
        scheduled("sched_0001").put("pre_accepted_provider_ids", new java.util.ArrayList<>());
        scheduled("sched_0002").put("provider_id", "prov_0001");
        TripsAdapter adapter = openTab(0);
        assertEquals(1, adapter.getItemCount());

        // withText finds the card's accept control by its label, not by id.
        AppRun.withText(card(adapter, "sched_0001"), activity.getString(R.string.binding_accept)).performClick();
        // The accept goes through the network, so the test waits until the backend's list has an
        // entry.
        AppRun.waitUntil(() -> !((List<?>) scheduled("sched_0001").get("pre_accepted_provider_ids")).isEmpty(), 10000);

        assertEquals(List.of("prov_0001"), scheduled("sched_0001").get("pre_accepted_provider_ids"));
        // The latest dialog must still be showing after the accept.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void assignedTripIsCancelledWithAReasonAndABlankReasonIsRefused() {
        scheduled("sched_0002").put("provider_id", "prov_0001");
        TripsAdapter adapter = openTab(1);

        AppRun.withText(card(adapter, "sched_0002"), activity.getString(R.string.binding_reject)).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        // The reject tap opens a confirm dialog; the test presses its confirm text to reach the
        // reasons sheet.
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.text_i_am_sure)).performClick();
        // The latest dialog changes from the confirm dialog to the reasons sheet, so the test
        // waits until that dialog holds the reasons list.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rcvCancelReason) != null, 5000);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView rows = reasons.findViewById(R.id.rcvCancelReason);
        // the sheet's window is not laid out here: lay the list out as the screen would
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Height is the list's measured height under the 1920 px AT_MOST limit, which fits all
        // three reasons.
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals(3, rows.getChildCount());

        rows.getChildAt(2).performClick(); // the last reason stands for a free text
        reasons.findViewById(R.id.btnIamSure).performClick();
        // A blank free-text reason must raise the toast and keep the sheet open.
        assertEquals(activity.getString(R.string.msg_plz_give_valid_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(reasons.isShowing());

        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight()); // rebinds the rows after the first pick
        rows.getChildAt(0).performClick();
        reasons.findViewById(R.id.btnIamSure).performClick();
        // The test waits first for the backend change, then for the list to drop the trip.
        AppRun.waitUntil(() -> !"prov_0001".equals(scheduled("sched_0002").get("provider_id")), 10000);
        AppRun.waitUntil(() -> adapter.getItemCount() == 0, 5000);

        assertFalse(scheduled("sched_0002").containsKey("provider_id"));
        // The first reason's text is stored as the reason of the trip's first
        // provider_cancellations entry.
        assertEquals("Tengo otro compromiso",
                ((Map<?, ?>) ((List<?>) scheduled("sched_0002").get("provider_cancellations")).get(0)).get("reason"));
    }
}
