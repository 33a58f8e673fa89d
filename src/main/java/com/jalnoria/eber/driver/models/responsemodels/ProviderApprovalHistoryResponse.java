/*
 * Gson reply with a success flag and the approval history list.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.ProviderApprovalHistory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The driver's approval history reply.
 */
public class ProviderApprovalHistoryResponse {

    @SerializedName("success")
    private boolean success;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList and the getter hands it
     * out as that type; it is null when the key is missing.
     */
    @SerializedName("provider_approval_histories")
    private ArrayList<ProviderApprovalHistory> providerApprovalHistories;

    public ArrayList<ProviderApprovalHistory> getProviderApprovalHistories() {
        return providerApprovalHistories;
    }

    public boolean isSuccess() {
        return success;
    }
}
