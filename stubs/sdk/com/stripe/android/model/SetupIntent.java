// Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the served versions cannot be
// resolved here (their dependencies miss artifacts), and there is no Stripe service to pay with.
package com.stripe.android.model;

public final class SetupIntent implements StripeIntent {
    private final String clientSecret;
    private final Status status;
    private final String paymentMethodId;

    public SetupIntent(String clientSecret, Status status, String paymentMethodId) {
        this.clientSecret = clientSecret;
        this.status = status;
        this.paymentMethodId = paymentMethodId;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** The saved payment method; null unless the intent succeeded. */
    public String getPaymentMethodId() {
        return paymentMethodId;
    }
}
