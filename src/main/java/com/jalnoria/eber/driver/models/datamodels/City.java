package com.jalnoria.eber.driver.models.datamodels;

import eh.c_2;

public class City {

    @c_2("cityname")
    private String cityName;

    @c_2("full_cityname")
    private String fullCityName;

    @c_2("_id")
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
