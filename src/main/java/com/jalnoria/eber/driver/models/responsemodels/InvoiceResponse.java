/*
 * Gson reply for one trip's invoice, read through getters: status fields, the trip, its service
 * type as a CityType, and three rider payment strings.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.CityType;
import com.jalnoria.eber.driver.models.datamodels.Trip;

import com.google.gson.annotations.SerializedName;

/**
 * Invoice of a finished trip, with its service type and the rider's Luka payment data.
 */
public class InvoiceResponse {

    @SerializedName("success")
    private boolean success;
    /**
     * Stays 0 when the reply has no error_code key.
     */
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("trip")
    private Trip trip;
    @SerializedName("trip_service")
    private CityType tripService;
    /**
     * These three strings stay null when the reply leaves them out; nothing here checks that they
     * are all present together.
     */
    @SerializedName("luka_customer_id")
    private String lukaCustomerId;
    @SerializedName("selected_card_id")
    private String selectedCardId;
    @SerializedName("user_email")
    private String userEmail;

    public int getErrorCode() {
        return errorCode;
    }

    public String getLukaCustomerId() {
        return lukaCustomerId;
    }

    public String getSelectedCardId() {
        return selectedCardId;
    }

    public Trip getTrip() {
        return trip;
    }

    public CityType getTripService() {
        return tripService;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public boolean isSuccess() {
        return success;
    }
}
