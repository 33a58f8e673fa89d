/*
 * Gson reply with a list of scheduled trips and a single current trip, both of the Scheduledtrip
 * type, plus a success flag.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.Scheduledtrip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Scheduled trips and the running trip, in the older booking list form.
 */
public class OldDriverFutureTripResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("scheduledtrip")
    private List<Scheduledtrip> scheduledtrip;
    /**
     * One object, not a list; it is null when the reply has no current_trip key.
     */
    @SerializedName("current_trip")
    private Scheduledtrip currentTrip;

    public Scheduledtrip getCurrentTrip() {
        return currentTrip;
    }

    public List<Scheduledtrip> getScheduledtrip() {
        return scheduledtrip;
    }

    public boolean getSuccess() {
        return success;
    }
}
