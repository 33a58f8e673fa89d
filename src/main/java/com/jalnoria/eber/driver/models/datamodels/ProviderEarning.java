/*
 * Gson holder of one period's earning totals. Each total is read as a double from its own key and
 * returned unchanged, with no sums or checks done here.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * Earning totals of a day or week.
 */
public class ProviderEarning {

    @SerializedName("service_total")
    private double serviceTotal;
    @SerializedName("total_provider_have_cash")
    private double totalProviderHaveCash;
    @SerializedName("total_provider_service_fees")
    private double totalProviderServiceFees;
    /**
     * The without-surge and only-surge totals arrive under separate keys. The class never adds
     * them, so whether they sum to the service fees total depends on the server.
     */
    @SerializedName("total_provider_service_fees_without_surge")
    private double totalProviderServiceFeesWithoutSurge;
    @SerializedName("total_provider_service_fees_only_surge")
    private double totalProviderServiceFeesOnlySurge;
    /**
     * A missing key leaves this 0.0, the same as a real zero.
     */
    @SerializedName("total_provider_service_fees_profit")
    private double totalProviderServiceFeesProfit;

    public double getServiceTotal() {
        return serviceTotal;
    }

    public double getTotalProviderHaveCash() {
        return totalProviderHaveCash;
    }

    public double getTotalProviderServiceFees() {
        return totalProviderServiceFees;
    }

    public double getTotalProviderServiceFeesOnlySurge() {
        return totalProviderServiceFeesOnlySurge;
    }

    public double getTotalProviderServiceFeesProfit() {
        return totalProviderServiceFeesProfit;
    }

    public double getTotalProviderServiceFeesWithoutSurge() {
        return totalProviderServiceFeesWithoutSurge;
    }
}
