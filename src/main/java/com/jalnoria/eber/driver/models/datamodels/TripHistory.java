/*
 * Gson holder for one row of the driver's trip history. It combines the rider's name and picture
 * with the trip's fare figures, and its getters return what the reply sent, with no formatting.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * One trip of the driver's trip history.
 */
public class TripHistory {

    /**
     * The trip id is read from _id and exposed as getTripId, so the field name differs from the
     * key.
     */
    @SerializedName("_id")
    private String tripId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("picture")
    private String picture;
    /**
     * total and providerServiceFees are separate amounts from the reply; the driver's share is not
     * derived from total here.
     */
    @SerializedName("total")
    private double total;
    @SerializedName("provider_service_fees")
    private double providerServiceFees;
    /**
     * The timestamp is kept as an unparsed string.
     */
    @SerializedName("user_create_time")
    private String userCreateTime;
    /**
     * Completion is an int while isShipment is a boolean, so callers test the two flags
     * differently.
     */
    @SerializedName("is_trip_completed")
    private int isTripCompleted;
    @SerializedName("is_shipment")
    private boolean isShipment;
    @SerializedName("unit")
    private int unit;
    @SerializedName("currency")
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getIsTripCompleted() {
        return isTripCompleted;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPicture() {
        return picture;
    }

    public double getProviderServiceFees() {
        return providerServiceFees;
    }

    public double getTotal() {
        return total;
    }

    public String getTripId() {
        return tripId;
    }

    public int getUnit() {
        return unit;
    }

    public String getUserCreateTime() {
        return userCreateTime;
    }

    public boolean isShipment() {
        return isShipment;
    }
}
