/*
 * Gson holder for the earning breakdown of a single trip, identified by the numeric uniqueId. Each
 * amount comes from its own key, and nothing here computes one amount from another.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * Earning figures of one trip.
 */
public class TripsEarning {

    @SerializedName("unique_id")
    private int uniqueId;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * paymentMode and isAutoPago are int codes that this class leaves uninterpreted.
     */
    @SerializedName("payment_mode")
    private int paymentMode;
    @SerializedName("is_auto_pago")
    private int isAutoPago;
    @SerializedName("trip_value")
    private double tripValue;
    /**
     * The tax and the admin profit without it come from separate keys; the class neither adds nor
     * subtracts them.
     */
    @SerializedName("igtf_tax_fee")
    private double igtfTaxFee;
    @SerializedName("admin_profit_without_igtf")
    private double adminProfitWithoutIGTF;
    @SerializedName("provider_tax_fee")
    private double providerTaxFee;
    /**
     * finalProfit and contributionToBalance are taken as sent, not derived from tripValue minus
     * the fees. A missing key leaves 0.0, the same as a real zero.
     */
    @SerializedName("final_profit")
    private double finalProfit;
    @SerializedName("contribution_to_balance")
    private double contributionToBalance;
    /**
     * A double amount rather than a flag, read like every other figure here.
     */
    @SerializedName("provider_have_cash")
    private double providerHaveCash;

    public double getAdminProfitWithoutIGTF() {
        return adminProfitWithoutIGTF;
    }

    public double getContributionToBalance() {
        return contributionToBalance;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getFinalProfit() {
        return finalProfit;
    }

    public double getIgtfTaxFee() {
        return igtfTaxFee;
    }

    public int getIsAutoPago() {
        return isAutoPago;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public double getProviderHaveCash() {
        return providerHaveCash;
    }

    public double getProviderTaxFee() {
        return providerTaxFee;
    }

    public double getTripValue() {
        return tripValue;
    }

    public int getUniqueId() {
        return uniqueId;
    }
}
