/*
 * Holds one time window read from JSON by Gson, pairing start and end time strings with a
 * multiplier and two flags; the accessors only copy fields, so no parsing or range checking of the
 * times happens here.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class DayTime {

    /**
     * A key missing from the JSON leaves this at 0.0 and the two flags at false, since no
     * constructor or initializer sets them.
     */
    @SerializedName("multiplier")
    private double multiplier;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("is_min_fare_surge")
    private boolean isMinFareSurge;

    public String getEndTime() {
        return endTime;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public boolean getIsMinFareSurge() {
        return isMinFareSurge;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsMinFareSurge(boolean isMinFareSurge) {
        this.isMinFareSurge = isMinFareSurge;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
