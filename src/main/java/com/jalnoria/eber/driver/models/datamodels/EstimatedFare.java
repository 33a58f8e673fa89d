/*
 * Holds a fare estimate decoded by Gson: base, before-promo and after-wallet amounts in two
 * parallel sets of fields (plain and bolivares-keyed), plus trip type, service type id, an error
 * message and a promo flag. Every field carries @Expose, which only has effect when the Gson
 * instance is built to honor it; otherwise all fields still map by their serialized names alone.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EstimatedFare {
    @Expose
    @SerializedName("estimated_fare")
    private double estimatedFare;
    @Expose
    @SerializedName("estimated_bolivares_fare")
    private double estimatedBolivaresFare;
    @Expose
    @SerializedName("trip_type")
    private String tripType;
    @Expose
    @SerializedName("service_type_id")
    private String serviceTypeId;
    /**
     * The Java name differs from the JSON key "error_message"; Gson reads the serialized name, so
     * renaming the field does not change the mapping.
     */
    @Expose
    @SerializedName("error_message")
    private String errorMsg;
    /**
     * A boxed Boolean, unlike the primitive doubles, so it stays null when the key is absent and
     * unboxing the getter's result then throws NullPointerException; the doubles instead default
     * to 0.0.
     */
    @Expose
    @SerializedName("is_promo_apply")
    private Boolean isPromoApply;
    @Expose
    @SerializedName("estimated_fare_before_promo")
    private double estimatedFareBeforePromo;
    @Expose
    @SerializedName("estimated_fare_after_wallet")
    private double estimatedFareAfterWallet;

    @Expose
    @SerializedName("estimated_bolivares_fare_before_promo")
    private double estimatedBolivaresFareBeforePromo;
    @Expose
    @SerializedName("estimated_bolivares_fare_after_wallet")
    private double estimatedBolivaresFareAfterWallet;

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Boxes the primitive field, so the result is never null; a missing JSON key yields 0.0.
     */
    public Double getEstimatedBolivaresFare() {
        return estimatedBolivaresFare;
    }

    public double getEstimatedBolivaresFareAfterWallet() {
        return estimatedBolivaresFareAfterWallet;
    }

    public double getEstimatedBolivaresFareBeforePromo() {
        return estimatedBolivaresFareBeforePromo;
    }

    public Double getEstimatedFare() {
        return estimatedFare;
    }

    public double getEstimatedFareAfterWallet() {
        return estimatedFareAfterWallet;
    }

    public double getEstimatedFareBeforePromo() {
        return estimatedFareBeforePromo;
    }

    public Boolean getIsPromoApply() {
        return isPromoApply;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getTripType() {
        return tripType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException
     * rather than storing null; setEstimatedFare behaves the same way.
     */
    public void setEstimatedBolivaresFare(Double estimatedBolivaresFare) {
        this.estimatedBolivaresFare = estimatedBolivaresFare;
    }

    public void setEstimatedBolivaresFareAfterWallet(double estimatedBolivaresFareAfterWallet) {
        this.estimatedBolivaresFareAfterWallet = estimatedBolivaresFareAfterWallet;
    }

    public void setEstimatedBolivaresFareBeforePromo(double estimatedBolivaresFareBeforePromo) {
        this.estimatedBolivaresFareBeforePromo = estimatedBolivaresFareBeforePromo;
    }

    public void setEstimatedFare(Double estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public void setEstimatedFareAfterWallet(double estimatedFareAfterWallet) {
        this.estimatedFareAfterWallet = estimatedFareAfterWallet;
    }

    public void setEstimatedFareBeforePromo(double estimatedFareBeforePromo) {
        this.estimatedFareBeforePromo = estimatedFareBeforePromo;
    }

    public void setIsPromoApply(Boolean isPromoApply) {
        this.isPromoApply = isPromoApply;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

}
