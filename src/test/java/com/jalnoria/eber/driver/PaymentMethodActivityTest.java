/*
 * Opens the screen where a driver creates a trip for a rider in the car, with the rider, route,
 * fare and trip amount passed as extras, and checks the four payment options the backend gives for
 * the city. Cash goes through an IGTF confirmation and a cash-received dialog before the trip is
 * created. The wallet option asks the backend to check the balance, and the company option leads
 * to a dialog that waits for the rider. Trips are read back from the backend's trip list, and
 * tearDown resets so no trip is left over for later tests.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.jalnoria.eber.driver.modules.payment_method.presentation.view.PaymentMethodActivity;
import com.ridery.conductores.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** The driver creates a trip for the rider in the car: the city's payment methods, then the trip. */
@RunWith(AppRun.Runner.class)
public class PaymentMethodActivityTest {
    /**
     * Set by open, which each test calls before using it.
     */
    private PaymentMethodActivity activity;

    @Before
    public void setUp() {
        DriverSession.logIn("prov_0001");
    }

    /** The trip created here is not left running for the driver (EndOfTripTest starts from the backend as left). */
    @After
    public void tearDown() {
        AppRun.reset();
    }

    /** The screen as its launcher starts it, for the seeded rider: a fare of 10 and a trip amount of 12. */
    private RecyclerView open() {
        // trip_amount 12 is the amount checked against the rider's wallet; fixed_price 10 is the
        // fare the cash dialogs compute from.
        Intent intent = new Intent(AppRun.context(), PaymentMethodActivity.class)
                .putExtra("user_id", "user_0001")
                .putExtra("trip_amount", 12.0)
                .putExtra("latitude", 10.500).putExtra("longitude", -66.883).putExtra("source_address", "Plaza Venezuela")
                .putExtra("d_latitude", 10.496).putExtra("d_longitude", -66.849).putExtra("destination_address", "Altamira")
                .putExtra("first_name", "Carla").putExtra("last_name", "Rider").putExtra("email", "carla.rider@ridery.example")
                .putExtra("country_phone_code", "+58").putExtra("phone", "4140000001")
                .putExtra("timezone", "America/Caracas")
                .putExtra("service_type_id", "type_confort")
                .putExtra("fixed_price", 10.0).putExtra("distance", 4.0).putExtra("time", 12.0)
                .putExtra("isUserRegister", true)
                .putExtra("cityType", true);
        activity = (PaymentMethodActivity) AppRun.start(intent);
        RecyclerView methods = activity.findViewById(R.id.option_list);
        // The list is ready only when all four methods are in; the layout pass then binds the
        // rows, since findViewHolderForAdapterPosition returns null for rows not laid out.
        AppRun.waitUntil(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 4, 10000);
        methods.layout(0, 0, 1080, 2000);
        return methods;
    }

    private static View row(RecyclerView methods, int position) {
        return methods.findViewHolderForAdapterPosition(position).itemView;
    }

    /** After the app's start, which learns the driver's currency (settings), the dialogs show amounts in it. */
    @Test
    public void cashTripIsCreatedWithTheAmountReceived() {
        AppRun.next(AppRun.launch());
        RecyclerView methods = open();
        assertEquals("Efectivo", ((TextView) row(methods, 0).findViewById(R.id.title)).getText().toString());
        // Position 0 is cash.
        row(methods, 0).findViewById(R.id.constraintLayout).performClick();

        // Cash carries a 3% IGTF: confirmed first, then the cash received is typed.
        Dialog igtf = ShadowDialog.getLatestDialog();
        // 3% of the fare of 10 is 0.30, so the total to collect is 10.30, and the same 0.3 is
        // stored as igtf_tax_fee.
        assertEquals("Total a cobrar: USD 10.30", ((TextView) igtf.findViewById(R.id.tvIgtfContent)).getText().toString());
        igtf.findViewById(R.id.btnIgtfAccept).performClick();
        Dialog cash = ShadowDialog.getLatestDialog();
        ((EditText) cash.findViewById(R.id.etCashAmount)).setText("150");
        // 150 is refused against a ceiling of USD 100 before any trip exists; 11 then passes.
        assertEquals("El monto no puede superar USD 100",
                String.valueOf(((TextInputLayout) cash.findViewById(R.id.tiAmount)).getError()));
        ((EditText) cash.findViewById(R.id.etCashAmount)).setText("11");
        cash.findViewById(R.id.btnAccept).performClick();
        // The screen finishes once the trip is created and returns RESULT_OK with the
        // accepted-trip result key.
        AppRun.waitUntil(() -> activity.isFinishing(), 10000);

        // Index 0 is the trip this accept created.
        Map<String, Object> trip = AppRun.backend.trips.trips().get(0);
        assertEquals("user_0001", trip.get("user_id"));
        assertEquals("prov_0001", trip.get("provider_id"));
        assertEquals(1L, ((Number) trip.get("payment_mode")).longValue());
        assertEquals(11L, ((Number) trip.get("user_pay_cash")).longValue());
        assertEquals(10.0, ((Number) trip.get("fixed_price")).doubleValue(), 0);
        assertEquals(0.3, ((Number) trip.get("igtf_tax_fee")).doubleValue(), 0.001);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ACTION_USER_TRIP_ACCEPTED", shadowOf(activity).getResultIntent().getStringExtra("result_key"));
    }

    /** A wallet check that the server fails takes the progress down and shows the HTTP error. */
    @Test
    public void failedWalletCheckTakesTheProgressDownAndShowsTheServerError() {
        // Keeps the real handler, so finally restores it for later tests even when an assertion
        // fails.
        Backend.Handler check = AppRun.backend.handler("check_user_wallet");
        // Every wallet check now throws inside the backend, which the app sees as HTTP 500.
        AppRun.backend.route("check_user_wallet", r -> {
            throw new IllegalStateException("down");
        });
        // Frames wait for the clock, so a spinner left up does not keep the looper busy for good.
        ShadowChoreographer.setPaused(true);
        try {
            RecyclerView methods = open();
            // Position 1 is the rider's wallet; its failed check must end with the 500 toast and
            // the progress dialog no longer showing.
            row(methods, 1).findViewById(R.id.constraintLayout).performClick();
            AppRun.waitUntil(() -> activity.getString(R.string.error_http, 500).equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            AppRun.backend.route("check_user_wallet", check);
        }
    }

    /** The rider's wallet (5) is short of the trip (12): 707; the company's pays, and the driver waits for the rider. */
    @Test
    public void walletTooLowIsRefusedWith707ThenTheCompanyTripWaitsForTheRider() {
        RecyclerView methods = open();
        TextView accept = activity.findViewById(R.id.accept);
        // Selecting the wallet runs the balance check; the test waits for the error text on that
        // row.
        row(methods, 1).findViewById(R.id.constraintLayout).performClick();
        AppRun.waitUntil(() -> {
            TextView error = row(methods, 1).findViewById(R.id.error_msg);
            return error.isShown() && error.getText().length() > 0;
        }, 10000);

        assertEquals(activity.getString(R.string.payment_method_error_km_balance_707),
                ((TextView) row(methods, 1).findViewById(R.id.error_msg)).getText().toString());
        // With the wallet refused, accept stays disabled and no trip is created.
        assertFalse(accept.isEnabled());
        assertTrue(AppRun.backend.trips.trips().isEmpty());

        // Position 2 is the company's option; selecting it enables accept.
        row(methods, 2).findViewById(R.id.constraintLayout).performClick();
        AppRun.waitUntil(accept::isEnabled, 10000);
        accept.performClick();
        String waitingText = activity.getString(R.string.payment_method_dialog_waiting_approve);
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), waitingText) != null, 10000);
        Map<String, Object> trip = AppRun.backend.trips.trips().get(0);
        // The created trip has payment mode 10 while the dialog waits for the rider's approval.
        assertEquals(10L, ((Number) trip.get("payment_mode")).longValue());
        Dialog waiting = ShadowDialog.getLatestDialog();

        // Cancelling from the waiting dialog cancels the trip on the backend as a provider
        // cancellation and closes the dialog.
        AppRun.withText(waiting.getWindow().getDecorView(), activity.getString(R.string.text_cancel_trip)).performClick();
        AppRun.waitUntil(() -> trip.get("is_trip_cancelled") != null, 10000);
        assertEquals(1L, ((Number) trip.get("is_trip_cancelled_by_provider")).longValue());
        assertFalse(waiting.isShowing());
    }
}
