/*
 * Gson reply holding only the country list; when the key is missing the list is null, not empty.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.Country;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The countries list reply.
 */
public class CountriesResponse {

    @SerializedName("country")
    private List<Country> country;

    public List<Country> getCountry() {
        return country;
    }
}
