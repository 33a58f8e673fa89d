/*
 * Gson fills the week's start date as an unparsed string and its status as an int; the status
 * numbers are given no meaning here.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's account health status of one week.
 */
public class ProviderHealthStatusHistory {

    @SerializedName("start_date")
    private String startDate;
    @SerializedName("status")
    private int status;

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }
}
