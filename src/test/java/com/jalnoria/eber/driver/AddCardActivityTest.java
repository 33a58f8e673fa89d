/*
 * Fills AddCardActivity's form and submits it. A valid number leads to a Stripe confirmation
 * activity started for result with a setup intent client secret. The test runs that activity and
 * feeds its result back, then expects the canceled toast and no cards on the provider. A number
 * that fails the card check is refused with a toast, and no activity is started.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a card, started directly: the server's setup intent is confirmed through Stripe, which
 * here (a stand-in) always answers canceled, so no card is filed.
 */
@RunWith(AppRun.Runner.class)
public class AddCardActivityTest {

    /**
     * Logs in, sets a Stripe publishable key and fills the holder name. It then fills the card
     * widget's first three child EditTexts as number, expiry and CVC, which relies on that child
     * order. Tapping the toolbar's right icon submits.
     */
    private static AddCardActivity openWithCard(String number) {
        DriverSession.logIn("prov_0001").putStripePublishableKey("pk_test_stub");
        AddCardActivity addCard = DriverSession.start(AddCardActivity.class);
        ((EditText) addCard.findViewById(R.id.etCardHolderName)).setText("Ana Driver");
        ViewGroup card = addCard.findViewById(R.id.stripeCard);
        ((EditText) card.getChildAt(0)).setText(number);
        ((EditText) card.getChildAt(1)).setText("12/34");
        ((EditText) card.getChildAt(2)).setText("123");
        addCard.findViewById(R.id.ivToolbarRightIcon).performClick();
        return addCard;
    }

    @Test
    public void setupIntentIsConfirmedAndTheCanceledAnswerShown() {
        AddCardActivity addCard = openWithCard("4242 4242 4242 4242");
        // The confirmation starts only after the setup intent has come back from the backend, so
        // the test waits on the network.
        AppRun.waitUntil(() -> shadowOf(addCard).peekNextStartedActivityForResult() != null, 10000);
        Intent confirm = shadowOf(addCard).getNextStartedActivityForResult().intent;
        assertTrue(confirm.getStringExtra("com.stripe.android.CLIENT_SECRET").startsWith("seti_"));

        // Runs the confirmation activity to resumed and hands its result code and data back to
        // AddCardActivity, as Android does when that activity returns.
        Activity stripe = AppRun.start(confirm);
        shadowOf(addCard).receiveResult(confirm, shadowOf(stripe).getResultCode(), shadowOf(stripe).getResultIntent());

        assertEquals(addCard.getString(R.string.error_payment_cancel), ShadowToast.getTextOfLatestToast());
        // A canceled confirmation must leave the provider with no cards key at all.
        assertNull(AppRun.backend.findProvider("_id", "prov_0001").get("cards"));
    }

    @Test
    public void invalidCardIsRefusedBeforeAnyRequest() {
        // This number differs from the valid one only in its last digit, so its Luhn check digit
        // fails.
        AddCardActivity addCard = openWithCard("4242 4242 4242 4241");

        assertEquals(addCard.getString(R.string.msg_card_invalid), ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so no confirmation activity is queued.
        assertNull(shadowOf(addCard).peekNextStartedActivityForResult());
    }
}
