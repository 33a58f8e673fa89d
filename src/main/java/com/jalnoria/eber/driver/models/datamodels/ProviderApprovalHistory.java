/*
 * Gson fills a timestamp string and an int history type; what each type number means is left to
 * the callers.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * One change of the driver's approval status.
 */
public class ProviderApprovalHistory {

    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("history_type")
    private int historyType;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getHistoryType() {
        return historyType;
    }
}
