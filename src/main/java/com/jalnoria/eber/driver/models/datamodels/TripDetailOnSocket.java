package com.jalnoria.eber.driver.models.datamodels;

import eh.c_2;

import java.util.List;

/**
 * The Doubles are boxed and may be null, while isTripUpdated is primitive and defaults to false
 * when not set.
 */
public class TripDetailOnSocket {

    @c_2("total_distance")
    private Double totalDistance;
    @c_2("total_time")
    private Double totalTime;
    @c_2("bearing")
    private Double bearing;
    @c_2("is_trip_updated")
    private boolean isTripUpdated;
    /**
     * A flat list of Doubles with no fixed length enforced. Check its size before reading by
     * index.
     */
    @c_2("location")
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
