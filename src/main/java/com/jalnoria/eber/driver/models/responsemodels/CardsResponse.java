/*
 * Gson reply read through getters; unlike PaymentResponse it has no error_code, so a failure shows
 * only in the success flag and the error text.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying a Stripe intent: payment method and client secret, or an error.
 */
public class CardsResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error")
    private String error;
    /**
     * Both intent strings stay null when the reply omits them.
     */
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("client_secret")
    private String clientSecret;

    public String getClientSecret() {
        return clientSecret;
    }

    public String getError() {
        return error;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isSuccess() {
        return success;
    }
}
