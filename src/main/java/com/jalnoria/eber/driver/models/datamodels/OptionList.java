/*
 * Gson fills both fields from the _id and name keys; with no setters, the values stay as parsed.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a document option list.
 */
public class OptionList {

    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
