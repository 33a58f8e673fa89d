/*
 * Carries the RCV settings read from JSON: two grace periods as ints and two URL strings, each a
 * plain getter and setter pair.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.models;

import com.google.gson.annotations.SerializedName;

public class RcvSettings {
    /**
     * Left at 0 when absent from the JSON. The unit is not fixed here, so readers must not assume
     * one.
     */
    @SerializedName("rcv_receipt_payment_grace_period")
    private int rcvReceiptPaymentGracePeriod;

    @SerializedName("rcv_renew_policy_grace_period")
    private int rcvRenewPolicyGracePeriod;

    /**
     * Null when absent from the JSON, so check it before loading or opening the address.
     */
    @SerializedName("rcv_seguros_venezuela_url")
    private String rcvSegurosVenezuelaUrl;

    @SerializedName("rcv_webview_url")
    private String rcvWebViewUrl;

    public int getRcvReceiptPaymentGracePeriod() {
        return rcvReceiptPaymentGracePeriod;
    }

    public int getRcvRenewPolicyGracePeriod() {
        return rcvRenewPolicyGracePeriod;
    }

    public String getRcvSegurosVenezuelaUrl() {
        return rcvSegurosVenezuelaUrl;
    }

    public String getRcvWebViewUrl() {
        return rcvWebViewUrl;
    }

    public void setRcvReceiptPaymentGracePeriod(int rcvReceiptPaymentGracePeriod) {
        this.rcvReceiptPaymentGracePeriod = rcvReceiptPaymentGracePeriod;
    }

    public void setRcvRenewPolicyGracePeriod(int rcvRenewPolicyGracePeriod) {
        this.rcvRenewPolicyGracePeriod = rcvRenewPolicyGracePeriod;
    }

    public void setRcvSegurosVenezuelaUrl(String rcvSegurosVenezuelaUrl) {
        this.rcvSegurosVenezuelaUrl = rcvSegurosVenezuelaUrl;
    }

    public void setRcvWebViewUrl(String rcvWebViewUrl) {
        this.rcvWebViewUrl = rcvWebViewUrl;
    }
}
