/*
 * Gson reply with status, an error code and the past trip list, read through getters; nothing here
 * sorts or filters the list.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.driver.models.datamodels.TripHistory;

import java.util.ArrayList;

/**
 * The driver's past trips, newest first.
 */
public class TripHistoryResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * Null when the reply has no trips key.
     */
    @SerializedName("trips")
    private ArrayList<TripHistory> trips;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ArrayList<TripHistory> getTrips() {
        return trips;
    }
}
