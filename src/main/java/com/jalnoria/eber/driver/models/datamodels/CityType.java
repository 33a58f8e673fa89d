/*
 * Read-only price and tax figures of a service type, filled by Gson from the snake_case keys named
 * on each field. There are no setters, so values change only through deserialization. A key absent
 * from the JSON leaves its double at 0.0.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * Prices and taxes of the service type a trip ran under.
 */
public class CityType {

    /**
     * The base price and its distance and time figures arrive as three separate keys; nothing here
     * derives one from another.
     */
    @SerializedName("base_price")
    private double basePrice;
    @SerializedName("base_price_distance")
    private double basePriceDistance;
    @SerializedName("base_price_time")
    private double basePriceTime;
    @SerializedName("price_per_unit_distance")
    private double pricePerUnitDistance;
    @SerializedName("price_for_total_time")
    private double priceForTotalTime;
    @SerializedName("price_for_waiting_time")
    private double priceForWaitingTime;
    /**
     * The three tax figures are kept apart, and no code here adds them together or checks them
     * against each other.
     */
    @SerializedName("tax")
    private double tax;
    @SerializedName("user_tax")
    private double userTax;
    @SerializedName("provider_tax")
    private double providerTax;

    public double getBasePrice() {
        return basePrice;
    }

    public double getBasePriceDistance() {
        return basePriceDistance;
    }

    public double getBasePriceTime() {
        return basePriceTime;
    }

    public double getPriceForTotalTime() {
        return priceForTotalTime;
    }

    public double getPriceForWaitingTime() {
        return priceForWaitingTime;
    }

    public double getPricePerUnitDistance() {
        return pricePerUnitDistance;
    }

    public double getProviderTax() {
        return providerTax;
    }

    public double getTax() {
        return tax;
    }

    public double getUserTax() {
        return userTax;
    }
}
