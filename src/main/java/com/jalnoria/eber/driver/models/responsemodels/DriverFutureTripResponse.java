/*
 * Gson reply with a success flag and two lists read through getters; a missing list key leaves
 * that getter returning null rather than an empty list.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.CancellationReasons;
import com.jalnoria.eber.driver.models.datamodels.Trip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Scheduled trips of the driver and the reasons a trip can be cancelled for.
 */
public class DriverFutureTripResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("scheduled_trips")
    private List<Trip> scheduledTrips;
    @SerializedName("cancellation_reasons")
    private List<CancellationReasons> cancellationReasons;

    public List<CancellationReasons> getCancellationReasons() {
        return cancellationReasons;
    }

    public List<Trip> getScheduledTrips() {
        return scheduledTrips;
    }

    /**
     * Named getSuccess rather than isSuccess, unlike most replies here; it returns the same kind
     * of flag.
     */
    public boolean getSuccess() {
        return success;
    }
}
