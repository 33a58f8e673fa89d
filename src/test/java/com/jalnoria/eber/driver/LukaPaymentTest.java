/*
 * Drives the invoice screen of a finished card trip against the in-process backend and its
 * card-payment stub, and checks that the rider's saved card is charged or, for a declined card,
 * left alone. openInvoiceOfCardTrip puts the trip map into the backend's provider record and
 * starts the main screen with its socket client pointed at the backend. The tests then read that
 * same map, which the backend writes into, to see the payment and completion flags. Every test
 * must call that helper first, since it sets the activity and trip fields the other helpers read.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalnoria.eber.driver.fragments.FeedbackFragment;
import com.jalnoria.eber.driver.fragments.InvoiceFragment;
import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.SocketHelper;
import app.network.ApiClient;

/** The invoice of a card trip charges the rider's saved card through the payment SDK (Luka). */
@RunWith(AppRun.Runner.class)
public class LukaPaymentTest {
    /**
     * The same map object is added to the provider's trips list, so assertions see the payment
     * fields the backend writes into it.
     */
    private Map<String, Object> trip;
    private MainDrawerActivity activity;

    /** An ended trip in mode 11 of the seeded rider with a Luka customer, paying with the given saved card. */
    @SuppressWarnings("unchecked")
    private void openInvoiceOfCardTrip(String tripId, String cardId) {
        // The session's trip id is set before the activity starts, so the trip is already current
        // when the screen is created.
        DriverSession.logIn("prov_0001").putTripId(tripId);
        trip = EndOfTripTest.endedTrip(tripId, 11);
        // Uses a copy of the seeded rider record, so setting selected_card_id below does not
        // change the backend's shared users list.
        for (Object u : (List<Object>) AppRun.backend.data().get("users")) {
            if ("user_0002".equals(((Map<String, Object>) u).get("_id"))) trip.put("user", new LinkedHashMap<>((Map<String, Object>) u));
        }
        ((Map<String, Object>) trip.get("user")).put("selected_card_id", cardId);
        ((List<Object>) AppRun.backend.findProvider("_id", "prov_0001").get("trips")).add(trip);

        // Points the socket client at the backend's socket server and releases any earlier socket,
        // so the new activity connects to this server.
        ApiClient.clientId = AppRun.backend.sockets().url();
        SocketHelper.getInstance().release();
        activity = (MainDrawerActivity) AppRun.start(new Intent(AppRun.context(), MainDrawerActivity.class));
        // The trip's room, which the driver joined from the trip screen: the backend tells it of the charge.
        activity.joinTripRoom();
        activity.openInvoice();
        // The invoice counts as open only when the fragment is in the frame and the bottom-sheet
        // confirmation has appeared; the declined-card test reads that dialog.
        AppRun.waitUntil(() -> current() instanceof InvoiceFragment && ShadowDialog.getLatestDialog() instanceof BottomSheetDialog, 10000);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contain_frame);
    }

    /** The invoice line with this title as the list lays it out, else null. */
    private View invoiceLine(String title) {
        RecyclerView lines = current().requireView().findViewById(R.id.rcvInvoice);
        // A layout pass with a 1080 by 2000 frame binds the rows before the text search looks
        // through them.
        lines.layout(0, 0, 1080, 2000);
        return AppRun.withText(lines, title);
    }

    private Button submit() {
        return current().requireView().findViewById(R.id.btnTripSubmit);
    }

    /** The charge reaches the backend, whose trip-room update reloads the invoice: paid by card, nothing remaining. */
    @Test
    public void savedCardIsChargedTheRemainingPaymentThenTheTripIsSubmitted() {
        openInvoiceOfCardTrip("trip_card_1", "1");
        double total = ((Number) trip.get("total")).doubleValue();
        String remaining = activity.getString(R.string.text_remain);
        assertNotNull(invoiceLine(remaining));
        // The remaining-payment line is present at first and goes only when the invoice reloads
        // after the charge, so the test allows up to 15000 ms.
        AppRun.waitUntil(() -> invoiceLine(remaining) == null, 15000);
        assertNotNull(invoiceLine(activity.getString(R.string.text_card)));
        assertEquals(1L, ((Number) trip.get("payment_status")).longValue());
        assertEquals(total, ((Number) trip.get("card_payment")).doubleValue(), 0);

        // The stub's record of the charge: the amount equals the trip total, and the card id,
        // customer id and payer email come from the rider's saved card 1.
        Map<String, Object> charge = AppRun.luka.payment("trip_card_1");
        assertEquals(total, ((Number) charge.get("Monto")).doubleValue(), 0);
        assertEquals(1L, ((Number) ((Map<?, ?>) charge.get("InfoTarjeta")).get("Id")).longValue());
        assertEquals("cus_1001", ((Map<?, ?>) charge.get("TarjetaHabiente")).get("LukapayId"));
        assertEquals("luis@ridery.example", ((Map<?, ?>) charge.get("InfoUsuarioPagador")).get("Email"));

        // After the charge the submit button offers feedback; clicking it marks the trip completed
        // on the backend and opens the feedback screen.
        assertEquals(activity.getString(R.string.text_feed_back), submit().getText().toString());
        submit().performClick();
        AppRun.waitUntil(() -> current() instanceof FeedbackFragment, 10000);
        assertEquals(1L, ((Number) trip.get("is_trip_completed")).longValue());
    }

    @Test
    public void declinedCardIsNotChargedAndTheWaitCloses() {
        openInvoiceOfCardTrip("trip_card_2", "2");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation sheet captured when the invoice opened must close on its own for card
        // 2.
        AppRun.waitUntil(() -> !confirm.isShowing(), 15000);

        // No charge is recorded for this trip, yet the submit button still offers feedback.
        assertNull(AppRun.luka.payment("trip_card_2"));
        assertEquals(activity.getString(R.string.text_feed_back), submit().getText().toString());
    }
}
