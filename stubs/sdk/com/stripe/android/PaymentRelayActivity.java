// Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the served versions cannot be
// resolved here (their dependencies miss artifacts), and there is no Stripe service to pay with.
// It must be declared in the app manifest (the real SDK's manifest is not merged here).
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.stripe.android.model.StripeIntent;

/** Hands the intent's client secret and status straight back to the caller. */
public class PaymentRelayActivity extends Activity {
    private static final String EXTRA_CLIENT_SECRET = "com.stripe.android.CLIENT_SECRET";
    private static final String EXTRA_STATUS = "com.stripe.android.STATUS";

    static Intent createIntent(Context context, String clientSecret, StripeIntent.Status status) {
        return new Intent(context, PaymentRelayActivity.class)
                .putExtra(EXTRA_CLIENT_SECRET, clientSecret)
                .putExtra(EXTRA_STATUS, status.name());
    }

    static String clientSecretOf(Intent data) {
        return data.getStringExtra(EXTRA_CLIENT_SECRET);
    }

    static StripeIntent.Status statusOf(Intent data) {
        String status = data.getStringExtra(EXTRA_STATUS);
        return status == null ? StripeIntent.Status.Canceled : StripeIntent.Status.valueOf(status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_CLIENT_SECRET, getIntent().getStringExtra(EXTRA_CLIENT_SECRET))
                .putExtra(EXTRA_STATUS, getIntent().getStringExtra(EXTRA_STATUS)));
        finish();
    }
}
