// Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the served versions cannot be
// resolved here (their dependencies miss artifacts), and there is no Stripe service to pay with.
package com.stripe.android.model;

public final class PaymentIntent implements StripeIntent {
    private final String clientSecret;
    private final Status status;

    public PaymentIntent(String clientSecret, Status status) {
        this.clientSecret = clientSecret;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
