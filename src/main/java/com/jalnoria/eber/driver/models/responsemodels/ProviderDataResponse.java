/*
 * Gson reply with status, a message and the driver's account; the JSON key provider_detail fills
 * the field named providerData.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.ProviderData;

import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying the driver's account.
 */
public class ProviderDataResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * The message is the one field this reply has over ProviderDataV2Response.
     */
    @SerializedName("message")
    private String message;
    @SerializedName("provider_detail")
    private ProviderData providerData;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ProviderData getProviderData() {
        return providerData;
    }

    public boolean isSuccess() {
        return success;
    }
}
