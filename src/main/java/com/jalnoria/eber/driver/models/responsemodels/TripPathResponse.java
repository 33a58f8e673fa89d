/*
 * Holds a trip path reply: a success flag and a Triplocation object read by Gson from the
 * "triplocation" key.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.Triplocation;

import com.google.gson.annotations.SerializedName;

public class TripPathResponse {

    @SerializedName("triplocation")
    private Triplocation triplocation;
    @SerializedName("success")
    private boolean success;

    public Triplocation getTriplocation() {
        return triplocation;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTriplocation(Triplocation triplocation) {
        this.triplocation = triplocation;
    }

    /**
     * Builds text like TripPathResponse{success = 'true',triplocation = '...'}, where the nested
     * part comes from Triplocation's own toString, or reads null when that field is null.
     */
    @Override
    public String toString() {
        return "TripPathResponse{" +
                "success = '" + success + '\'' +
                ",triplocation = '" + triplocation + '\'' +
                "}";
    }
}
