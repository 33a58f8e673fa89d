/*
 * Reason read by Gson with an id and a name, plus a selection flag the screen can toggle.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A reason the driver can pick when cancelling a trip.
 */
public class CancellationReasons {

    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * UI selection state, false until setSelected is called; id and name have no setters and come
     * only from the JSON.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
