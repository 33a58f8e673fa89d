/*
 * Gson target for one wallet history entry: each field is filled from the JSON key in its
 * annotation and read back through a getter, and nothing here converts or checks the values.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet movement.
 */
public class WalletHistory {

    @SerializedName("unique_id")
    private int uniqueId;
    /**
     * Kept as the raw reply text; no date parsing is done here.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("wallet_status")
    private int walletStatus;
    @SerializedName("wallet_comment_id")
    private int walletCommentId;
    @SerializedName("added_wallet")
    private double addedWallet;
    /**
     * Both currency codes are plain strings and stay null when the reply omits them.
     */
    @SerializedName("from_currency_code")
    private String fromCurrencyCode;
    @SerializedName("to_currency_code")
    private String toCurrencyCode;

    public double getAddedWallet() {
        return addedWallet;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFromCurrencyCode() {
        return fromCurrencyCode;
    }

    public String getToCurrencyCode() {
        return toCurrencyCode;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public int getWalletCommentId() {
        return walletCommentId;
    }

    public int getWalletStatus() {
        return walletStatus;
    }
}
