package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's overall rating and how many ratings it is built from.
 */
public class TotalRatingData {

    @SerializedName("rate")
    private Double rate;
    @SerializedName("count")
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public Double getRate() {
        return rate;
    }
}
