/*
 * Maps the JSON reply to a provider location update: success, errorCode and message report the
 * outcome, while totalDistance, totalTime and locationUniqueId carry numbers from the reply. A key
 * missing from the JSON leaves its field at 0, 0.0 or false.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class ProviderLocationResponse {

    @SerializedName("total_distance")
    private double totalDistance;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private boolean success;
    /**
     * Read as an int, so Gson throws on a fractional JSON value such as 12.5 here, unlike
     * totalDistance, which is a double.
     */
    @SerializedName("total_time")
    private int totalTime;
    @SerializedName("location_unique_id")
    private int locationUniqueId;

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationUniqueId() {
        return locationUniqueId;
    }

    public String getMessage() {
        return message;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLocationUniqueId(int locationUniqueId) {
        this.locationUniqueId = locationUniqueId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
