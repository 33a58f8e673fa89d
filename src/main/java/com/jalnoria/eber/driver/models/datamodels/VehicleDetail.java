/*
 * Gson holder for one of the driver's vehicles, with its id, name, plate, service type names and
 * status. The getters return the values as parsed, and nothing here changes them.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One of the driver's vehicles.
 */
public class VehicleDetail {

    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("model")
    private String model;
    @SerializedName("plate_no")
    private String plateNo;
    /**
     * A list even though the key name is singular. It is null when the key is absent, so callers
     * must check before reading entries.
     */
    @SerializedName("type_name")
    private List<String> typeName;
    @SerializedName("type_image_url")
    private String typeImageUrl;
    /**
     * An int code left uninterpreted here; disabledReason is a separate string that nothing here
     * ties to it.
     */
    @SerializedName("status_vehicle")
    private int statusVehicle;
    @SerializedName("is_selected")
    private boolean isSelected;
    @SerializedName("is_rcv_pending_warning")
    private boolean isRcvPendingWarning;
    @SerializedName("disabled_reason")
    private String disabledReason;

    public String getDisabledReason() {
        return disabledReason;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public int getStatusVehicle() {
        return statusVehicle;
    }

    public String getTypeImageUrl() {
        return typeImageUrl;
    }

    public List<String> getTypeName() {
        return typeName;
    }

    /**
     * The getter is named isIsSelected because the field name itself starts with is. It returns
     * the flag as parsed, which is false if the key was absent.
     */
    public boolean isIsSelected() {
        return isSelected;
    }

    public boolean isRcvPendingWarning() {
        return isRcvPendingWarning;
    }
}
