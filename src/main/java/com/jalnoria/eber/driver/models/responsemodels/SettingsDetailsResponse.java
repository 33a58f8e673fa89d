/*
 * Maps a settings detail reply that bundles several objects: admin settings, a trip detail parsed
 * as TripsResponse, and provider data, along with success, errorCode and message. Gson fills each
 * field from its snake_case key, and any object absent from the JSON stays null.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.AdminSettings;
import com.jalnoria.eber.driver.models.datamodels.ProviderData;

import com.google.gson.annotations.SerializedName;

public class SettingsDetailsResponse {

    @SerializedName("setting_detail")
    private AdminSettings adminSettings;
    @SerializedName("message")
    private String message;
    /**
     * The "trip_detail" object is parsed with the TripsResponse type from this same package, so
     * its JSON must fit that class's fields; Gson ignores keys that have no matching field.
     */
    @SerializedName("trip_detail")
    private TripsResponse tripsResponse;
    @SerializedName("provider_detail")
    private ProviderData providerData;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("success")
    private boolean success;

    public AdminSettings getAdminSettings() {
        return adminSettings;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ProviderData getProviderData() {
        return providerData;
    }

    public TripsResponse getTripsResponse() {
        return tripsResponse;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAdminSettings(AdminSettings adminSettings) {
        this.adminSettings = adminSettings;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProviderData(ProviderData providerData) {
        this.providerData = providerData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTripsResponse(TripsResponse tripsResponse) {
        this.tripsResponse = tripsResponse;
    }
}
