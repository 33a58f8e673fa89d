/*
 * Carries a reply holding a success flag and a list of provider health status history entries,
 * both read from JSON by Gson.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.ProviderHealthStatusHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProviderHealthStatusHistoryResponse {


        @Expose
        @SerializedName("success")
        private boolean success;
        @Expose
        @SerializedName("provider_health_status_history")
        private ArrayList<ProviderHealthStatusHistory> providerHealthStatusHistory = null;

        public ArrayList<ProviderHealthStatusHistory> getProviderHealthStatusHistory() {
            return providerHealthStatusHistory;
        }

        public void setProviderHealthStatusHistory(ArrayList<ProviderHealthStatusHistory> providerHealthStatusHistory) {
            this.providerHealthStatusHistory = providerHealthStatusHistory;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

}
