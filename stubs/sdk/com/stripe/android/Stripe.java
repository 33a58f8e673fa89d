// Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the served versions cannot be
// resolved here (their dependencies miss artifacts), and there is no Stripe service to pay with.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

/**
 * Confirmations never reach Stripe. They go through PaymentRelayActivity, which hands back the
 * intent as Canceled, so the result arrives the usual way (onActivityResult, then
 * onPaymentResult / onSetupResult) and nothing is ever paid or saved.
 */
public class Stripe {
    private static final int PAYMENT_REQUEST_CODE = 50000;
    private static final int SETUP_REQUEST_CODE = 50001;

    private final Context context;
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.context = context.getApplicationContext();
        this.publishableKey = publishableKey;
    }

    public void confirmPayment(Fragment fragment, ConfirmPaymentIntentParams params) {
        fragment.startActivityForResult(
                relayIntent(fragment.requireContext(), params.getClientSecret()), PAYMENT_REQUEST_CODE);
    }

    public void confirmSetupIntent(Activity activity, ConfirmSetupIntentParams params) {
        activity.startActivityForResult(relayIntent(activity, params.getClientSecret()), SETUP_REQUEST_CODE);
    }

    /** True when the result belonged to confirmPayment; the callback then gets the intent. */
    public boolean onPaymentResult(int requestCode, Intent data,
                                   ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) {
            return false;
        }
        callback.onSuccess(new PaymentIntentResult(
                new PaymentIntent(PaymentRelayActivity.clientSecretOf(data), PaymentRelayActivity.statusOf(data))));
        return true;
    }

    /** True when the result belonged to confirmSetupIntent; the callback then gets the intent. */
    public boolean onSetupResult(int requestCode, Intent data,
                                 ApiResultCallback<SetupIntentResult> callback) {
        if (requestCode != SETUP_REQUEST_CODE || data == null) {
            return false;
        }
        callback.onSuccess(new SetupIntentResult(
                new SetupIntent(PaymentRelayActivity.clientSecretOf(data), PaymentRelayActivity.statusOf(data), null)));
        return true;
    }

    private static Intent relayIntent(Context context, String clientSecret) {
        return PaymentRelayActivity.createIntent(context, clientSecret, StripeIntent.Status.Canceled);
    }
}
