/*
 * Drives a trip that has already started through its end on the trip screen, and checks the POS
 * payment step against the test backend. startedPosTripOnItsScreen logs in, resets the socket,
 * creates a trip, marks it started and waits for the end button; it fills the trip and activity
 * fields that the tests then read. Each test clicks the status button, then watches three things:
 * child fragments of the trip screen found by tag, the PosViewModel state, and the backend's trip
 * map. PosRoutes.paidAtTerminal is what makes the trip paid. Every lookup goes by fragment tag, so
 * renaming a tag in the app breaks these tests.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.PosViewModel;
import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.media.PreferenceHelper;
import app.media.SocketHelper;
import app.network.ApiClient;
import backend.PosRoutes;

/**
 * A trip the rider pays at the driver's POS terminal: once ended on the trip screen, the amount in
 * bolivars is shown while the payment is checked, and the trip goes on to the invoice once paid.
 */
@RunWith(AppRun.Runner.class)
public class PosPaymentTest {

    @Test
    public void posPaymentCheckedWhilePendingThenPaidOpensTheInvoice() {
        Fragment tripScreen = startedPosTripOnItsScreen();

        tripScreen.requireView().findViewById(R.id.btnTripStatus).performClick();
        // The dialog fragment is added before its view exists, so the wait needs both; reading
        // tvAmountValue earlier would fail in requireView.
        AppRun.waitUntil(() -> loadingPayment(tripScreen) != null && loadingPayment(tripScreen).getView() != null, 10000);
        // The end click has reached the backend: status 9 follows the 6 set by the helper, while
        // the POS state is still pending.
        assertEquals(9, ((Number) trip.get("is_provider_status")).intValue());
        assertEquals("pending", trip.get("pos_payment_state"));
        double total = ((Number) trip.get("total")).doubleValue();
        DialogFragment loading = loadingPayment(tripScreen);
        // The expected text is the total times 36.5 with two decimals. A total of 10.0 gives "Bs.
        // 365.00", and Locale.US keeps the dot as separator whatever the JVM locale.
        assertEquals("Bs. " + String.format(Locale.US, "%.2f", total * 36.5),
                ((TextView) loading.requireView().findViewById(R.id.tvAmountValue)).getText().toString());

        // Checked while the rider has not paid: the server says to check again, the amount stays.
        PosViewModel pos = new ViewModelProvider(tripScreen).get(PosViewModel.class);
        // PaymentSuccess is reached even before the rider pays; the retry flag in its data is what
        // tells the screen to check again.
        AppRun.waitUntil(() -> pos.getUiState().getValue() instanceof PosViewModel.PosUiState.PaymentSuccess, 10000);
        assertTrue(((PosViewModel.PosUiState.PaymentSuccess) pos.getUiState().getValue()).getData().isRetry());
        assertTrue(loading.getDialog().isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("invoice_fragment"));

        // Marks the trip paid on the backend; the check already running is expected to pick this
        // up without another click.
        PosRoutes.paidAtTerminal(trip);
        AppRun.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("invoice_fragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("invoice_fragment").getView() != null, 10000);
        // Once paid, the loading dialog is removed, payment_status becomes 1 and pos_payment
        // equals the trip total.
        assertFalse(loading.isAdded());
        assertEquals(1L, ((Number) trip.get("payment_status")).longValue());
        assertEquals(total, ((Number) trip.get("pos_payment")).doubleValue(), 0);
        Fragment invoice = activity.getSupportFragmentManager().findFragmentByTag("invoice_fragment");
        // This is waited on rather than asserted at once, as the invoice may fill its payment line
        // after its view is created.
        AppRun.waitUntil(() -> activity.getString(R.string.text_payment_with_pos).contentEquals(
                ((TextView) invoice.requireView().findViewById(R.id.tvPaymentWith)).getText()), 10000);
    }

    @Test
    public void posPaymentCheckGoesOnWhenTheTripScreenIsDrawnAgain() {
        Fragment tripScreen = startedPosTripOnItsScreen();
        tripScreen.requireView().findViewById(R.id.btnTripStatus).performClick();
        // With the trip screen as owner, the provider returns the instance already stored for that
        // fragment, if there is one.
        PosViewModel pos = new ViewModelProvider(tripScreen).get(PosViewModel.class);
        AppRun.waitUntil(() -> pos.getUiState().getValue() instanceof PosViewModel.PosUiState.PaymentSuccess, 10000);

        // The screen's view is destroyed and drawn again while the payment is being checked.
        activity.getSupportFragmentManager().beginTransaction().detach(tripScreen).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tripScreen).commitNow();

        PosRoutes.paidAtTerminal(trip);
        AppRun.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("invoice_fragment") != null, 10000);
        assertEquals(1L, ((Number) trip.get("payment_status")).longValue());
    }

    @Test
    public void posFailureIsShownAgainWithItsMessageWhenTheScreenIsRecreated() {
        startedPosTripOnItsScreen();
        // With the state already paid before the end click, the screen is expected to show the
        // pos_message dialog, whose text is checked after recreation.
        trip.put("pos_payment_state", "paid");
        tripScreen(activity).requireView().findViewById(R.id.btnTripStatus).performClick();
        AppRun.waitUntil(() -> posMessage() != null, 10000);

        // Recreation gives a new activity, so the field is replaced and the trip screen and its
        // dialog are looked up again by tag.
        activity = (MainDrawerActivity) AppRun.recreate(activity);
        AppRun.waitUntil(() -> tripScreen(activity) != null && posMessage() != null && posMessage().getView() != null, 10000);
        // Every child fragment on the trip screen is expected to show the error_code_unknown text
        // for 432, so the message itself must be restored, not just the dialog.
        for (Fragment shown : tripScreen(activity).getChildFragmentManager().getFragments()) {
            assertEquals(activity.getString(R.string.error_code_unknown, 432),
                    ((TextView) shown.requireView().findViewById(R.id.tvMessage)).getText().toString());
        }
    }

    /**
     * The backend's map for the trip, set by the helper; assertions read the server-side changes
     * from it.
     */
    private Map<String, Object> trip;
    private MainDrawerActivity activity;

    /** A started trip the rider pays at the POS terminal, on the trip screen showing its end button. */
    private Fragment startedPosTripOnItsScreen() {
        PreferenceHelper preferences = DriverSession.logIn("prov_0001");
        // Pointing clientId at the socket server and releasing the socket helper makes the screen
        // connect again to this backend.
        ApiClient.clientId = AppRun.backend.sockets().url();
        SocketHelper.getInstance().release();
        trip = AppRun.backend.trips.request("prov_0001", "user_0001", "Plaza Venezuela",
                List.of(10.500, -66.883), "Altamira", List.of(10.496, -66.849));
        preferences.putTripId((String) trip.get("_id"));
        // Puts the trip straight into status 6 with a start time and payment mode 15, so the
        // screen opens on the end button and skips accept, arrive and start.
        trip.put("payment_mode", 15L);
        trip.put("is_provider_status", 6);
        trip.put("started_at_millis", System.currentTimeMillis());
        activity = DriverSession.start(MainDrawerActivity.class);
        AppRun.waitUntil(() -> tripScreen(activity) != null && tripScreen(activity).getView() != null, 10000);
        Fragment tripScreen = tripScreen(activity);
        // Waiting for the end text shows that the trip state has reached the view, not only that
        // the fragment exists.
        AppRun.waitUntil(() -> activity.getString(R.string.text_trip_end).equals(
                ((TextView) tripScreen.requireView().findViewById(R.id.btnTripStatus)).getText().toString()), 10000);
        return tripScreen;
    }

    private static Fragment tripScreen(MainDrawerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("trip_fragment");
    }

    private DialogFragment posMessage() {
        return (DialogFragment) tripScreen(activity).getChildFragmentManager().findFragmentByTag("pos_message");
    }

    private static DialogFragment loadingPayment(Fragment tripScreen) {
        return (DialogFragment) tripScreen.getChildFragmentManager().findFragmentByTag("loading_payment");
    }
}
