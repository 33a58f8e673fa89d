package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * Rules for a document's unique code.
 */
public class UniqueCode {

    @SerializedName("max_length")
    private Integer maxLength;

    public Integer getMaxLength() {
        return maxLength;
    }
}
