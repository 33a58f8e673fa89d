/*
 * Holds the body of a provider detail reply as Gson maps it from JSON, each field keyed by the
 * snake_case name in its @SerializedName. The success flag, errorCode and message sit beside four
 * nested objects: provider, current vehicle, type details and partner detail. A key absent from
 * the JSON leaves its field at the Java default, which is null for the objects, 0 for errorCode
 * and false for success. Setters let an instance be built or changed by hand.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.CurrentVehicle;
import com.jalnoria.eber.driver.models.datamodels.PartnerDetail;
import com.jalnoria.eber.driver.models.datamodels.Provider;
import com.jalnoria.eber.driver.models.datamodels.TypeDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProviderDetailResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("provider")
    private Provider provider;
    @Expose
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("success")
    private boolean success;
    @SerializedName("current_vehicle")
    private CurrentVehicle currentVehicle;
    @SerializedName("type_details")
    private TypeDetails typeDetails;
    @SerializedName("partner_detail")
    private PartnerDetail partnerDetail;

    public CurrentVehicle getCurrentVehicle() {
        return currentVehicle;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public PartnerDetail getPartnerDetail() {
        return partnerDetail;
    }

    public Provider getProvider() {
        return provider;
    }

    public TypeDetails getTypeDetails() {
        return typeDetails;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCurrentVehicle(CurrentVehicle currentVehicle) {
        this.currentVehicle = currentVehicle;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPartnerDetail(PartnerDetail partnerDetail) {
        this.partnerDetail = partnerDetail;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTypeDetails(TypeDetails typeDetails) {
        this.typeDetails = typeDetails;
    }
}
