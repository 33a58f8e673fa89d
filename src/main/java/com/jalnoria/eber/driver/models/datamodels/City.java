/*
 * Gson model of a city holding a short name, a full name and an id, each read from the JSON key in
 * its annotation.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("cityname")
    private String cityName;

    @SerializedName("full_cityname")
    private String fullCityName;

    /**
     * Starts as an empty string, so getId returns that rather than null when _id is absent; an
     * explicit JSON null still replaces it with null.
     */
    @SerializedName("_id")
    private String id="";

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFullCityName() {
        return fullCityName;
    }

    public void setFullCityName(String fullCityName) {
        this.fullCityName = fullCityName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
