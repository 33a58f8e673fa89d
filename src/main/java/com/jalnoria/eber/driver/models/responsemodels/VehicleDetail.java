package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle model of the years and models catalogue.
 */
public class VehicleDetail {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
