/*
 * Carries live trip progress parsed by Gson from a socket message: the total distance and time so
 * far, the provider's bearing, a flag for whether the trip was updated, and the provider's
 * position. The numeric fields are boxed Doubles that stay null when a key is missing. The flag is
 * a primitive and defaults to false.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDetailOnSocket {

    @SerializedName("total_distance")
    private Double totalDistance;
    @SerializedName("total_time")
    private Double totalTime;
    @SerializedName("bearing")
    private Double bearing;
    @SerializedName("is_trip_updated")
    private boolean isTripUpdated;
    /**
     * The position arrives as a JSON array of numbers under "location". The order of its elements
     * is set by the sender and is not checked here.
     */
    @SerializedName("location")
    private List<Double> providerLocations;

    public Double getBearing() {
        return bearing;
    }

    public List<Double> getProviderLocations() {
        return providerLocations;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public Double getTotalTime() {
        return totalTime;
    }

    public boolean isTripUpdated() {
        return isTripUpdated;
    }

    public void setBearing(Double bearing) {
        this.bearing = bearing;
    }

    public void setProviderLocations(List<Double> providerLocations) {
        this.providerLocations = providerLocations;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalTime(Double totalTime) {
        this.totalTime = totalTime;
    }

    public void setTripUpdated(boolean tripUpdated) {
        isTripUpdated = tripUpdated;
    }
}
