/*
 * Gson reply for the driver's current trip, read through getters: the trip and its id, the rider,
 * an associate flag, three timer counts and an assigned scheduled trip. setSuccess is the only
 * setter, so success is the one field code can change after parsing.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.AssignedSchedueldTrip;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.datamodels.User;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's current trip state: the trip, its rider and the answer timers.
 */
public class TripsResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("trip_id")
    private String tripId;
    @SerializedName("trip")
    private Trip trip;
    @SerializedName("user")
    private User user;
    /**
     * The getter is named isAssociateTrip, but Gson maps by the annotated key, not by getter
     * names.
     */
    @SerializedName("is_associate_trip")
    private boolean isAssociateTrip;
    /**
     * The three time values are ints whose unit is not set here; each stays 0 when its key is
     * missing.
     */
    @SerializedName("time_diff")
    private int timeDiff;
    @SerializedName("time_left_to_responds_trip")
    private int timeLeftToRespondsTrip;
    @SerializedName("time_left_to_accept_reject_trip")
    private int timeLeftToAcceptRejectTrip;
    @SerializedName("assigned_schedueld_trip")
    private AssignedSchedueldTrip assignedSchedueldTrip;

    public AssignedSchedueldTrip getAssignedSchedueldTrip() {
        return assignedSchedueldTrip;
    }

    public int getTimeDiff() {
        return timeDiff;
    }

    public int getTimeLeftToAcceptRejectTrip() {
        return timeLeftToAcceptRejectTrip;
    }

    public int getTimeLeftToRespondsTrip() {
        return timeLeftToRespondsTrip;
    }

    public Trip getTrip() {
        return trip;
    }

    public String getTripId() {
        return tripId;
    }

    public User getUser() {
        return user;
    }

    public boolean isAssociateTrip() {
        return isAssociateTrip;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
