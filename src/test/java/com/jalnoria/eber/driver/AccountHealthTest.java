/*
 * Seeds four trips for prov_0001 into the backend on two days of one week and opens
 * AccountHealthActivity. It picks that week in the week dialog and checks the totals, percentages,
 * health message and review count. The week chosen is the year's second week when there is one, so
 * the screen's first load is expected to show none of these trips.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.WeekRangeHelper;

/** Account health: this week's stats, then another week picked in the week picker. */
@RunWith(AppRun.Runner.class)
public class AccountHealthTest {

    /**
     * Appends a trip in the backend's map shape to the provider's live trips list. A driver
     * cancellation sets is_trip_completed to 0 and both cancel flags to 1, and only a positive
     * rating gets review text. Noon UTC keeps created_at on the same calendar day in any zone
     * within 12 hours of UTC.
     */
    @SuppressWarnings("unchecked")
    private static void trip(String id, LocalDate day, boolean cancelledByDriver, double rating) {
        Map<String, Object> trip = new LinkedHashMap<>();
        trip.put("_id", id);
        trip.put("created_at", day + "T12:00:00.000Z");
        trip.put("is_trip_completed", cancelledByDriver ? 0L : 1L);
        trip.put("is_trip_cancelled", cancelledByDriver ? 1L : 0L);
        trip.put("is_trip_cancelled_by_provider", cancelledByDriver ? 1L : 0L);
        trip.put("user_rating", rating);
        trip.put("user_review", rating > 0 ? "Excelente" : "");
        ((List<Object>) AppRun.backend.findProvider("_id", "prov_0001").get("trips")).add(trip);
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(AccountHealthActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherWeekPickedReloadsTheStats() {
        DriverSession.logIn("prov_0001");
        List<Date> weeks = new WeekRangeHelper().getWeekStartDates(Calendar.getInstance().get(Calendar.YEAR));
        // Index 1 when the year has at least two week starts, otherwise the first week.
        int picked = weeks.size() > 1 ? 1 : 0;
        // The week's start date is taken in the system zone, and plusDays(1) gives the day after
        // it.
        LocalDate tuesday = weeks.get(picked).toInstant().atZone(ZoneId.systemDefault()).toLocalDate().plusDays(1);
        trip("week_1", tuesday, false, 5);
        trip("week_2", tuesday, false, 4);
        trip("week_3", tuesday, true, 0);
        // The fourth trip falls one day later, with rating 0, so it has no review.
        trip("week_4", tuesday.plusDays(1), false, 0);

        AccountHealthActivity health = DriverSession.start(AccountHealthActivity.class);
        // A non-empty total means the first load has been shown.
        AppRun.waitUntil(() -> !text(health, R.id.tvTotalTrips).isEmpty(), 10000);
        if (picked == 1) {
            assertEquals("0", text(health, R.id.tvTotalTrips));
            assertEquals(health.getString(R.string.text_start_travelling), text(health, R.id.tvHealthMsg));
        }

        health.findViewById(R.id.tvTripDate).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView weekList = picker.findViewById(R.id.rcvWeeks);
        // The dialog's list is not laid out by a window here, so it is laid out by hand so that
        // the holder at the picked position exists.
        weekList.measure(0, 0);
        weekList.layout(0, 0, 1080, 4000);
        weekList.findViewHolderForAdapterPosition(picked).itemView.findViewById(R.id.llWeekMain).performClick();
        // Waits for the reload of the picked week, which shows all 4 seeded trips.
        AppRun.waitUntil(() -> "4".equals(text(health, R.id.tvTotalTrips)), 10000);

        // 4 received, 4 accepted (100%), 1 of them cancelled by the driver (25%): not healthy.
        assertEquals("100%", text(health, R.id.tvTotalAcceptedTripsPersan));
        // One driver cancellation out of 4 trips gives 25%.
        assertEquals("25%", text(health, R.id.tvTotalCancelledTripsPersan));
        assertEquals(health.getString(R.string.text_caution_health), text(health, R.id.tvHealthMsg));
        // The review adapter is set after the load, so the test waits for it. Ratings 5 and 4
        // carry review text, giving 2 items.
        AppRun.waitUntil(() -> ((RecyclerView) health.findViewById(R.id.rcReview)).getAdapter() != null, 10000);
        assertEquals(2, ((RecyclerView) health.findViewById(R.id.rcReview)).getAdapter().getItemCount());
    }
}
