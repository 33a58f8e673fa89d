/*
 * Gson reply read through getters; it has the fields of CardsResponse plus error_code, so a
 * failure can be told by code or by text.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the trip payment endpoints.
 */
public class PaymentResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error")
    private String error;
    /**
     * Payment method and client secret stay null when the reply omits them.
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

    public int getErrorCode() {
        return errorCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isSuccess() {
        return success;
    }
}
