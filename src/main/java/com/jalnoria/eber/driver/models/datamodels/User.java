/*
 * Gson holder for the rider's name, picture, phone and rating, readable through getters only. The
 * phone and its country code arrive as two separate strings, so joining them is left to callers.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * The rider of the current trip.
 */
public class User {

    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("picture")
    private String picture;
    @SerializedName("phone")
    private String phone;
    @SerializedName("country_phone_code")
    private String countryPhoneCode;
    /**
     * A missing rate key reads as 0.0, and a missing is_authenticated key below reads as false.
     */
    @SerializedName("rate")
    private double rate;
    @SerializedName("is_authenticated")
    private boolean isAuthenticated;

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    public double getRate() {
        return rate;
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }
}
