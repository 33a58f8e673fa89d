/*
 * Gson reply with the same keys as ProviderDataResponse except message, so no server message can
 * be read from it.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.ProviderData;

import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying the driver's account, second version.
 */
public class ProviderDataV2Response {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * Filled from provider_detail; null when the reply has no such key.
     */
    @SerializedName("provider_detail")
    private ProviderData providerData;

    public int getErrorCode() {
        return errorCode;
    }

    public ProviderData getProviderData() {
        return providerData;
    }

    public boolean isSuccess() {
        return success;
    }
}
