/*
 * Maps an insurance policy record from JSON through Gson's @SerializedName keys. It nests a
 * PolicyHolder and a list of Receipts, and its getters and setters pass values through unchanged.
 * Dates stay raw strings and are never parsed here.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RCVData {

    /**
     * Keys missing from the JSON leave String and object fields null and hasPendingReceipt false,
     * so callers must check for these.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("policy_number")
    private String policyNumber;

    @SerializedName("policy_holder")
    private PolicyHolder policyHolder;

    @SerializedName("plate_no")
    private String plateNo;

    /**
     * The effective and expiry dates are kept in whatever text format the server sends.
     */
    @SerializedName("effective_date_from")
    private String effectiveDateFrom;

    @SerializedName("expired_date")
    private String expiredDate;

    @SerializedName("payment_frequency")
    private String paymentFrequency;

    @SerializedName("insurance_company")
    private String insuranceCompany;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("policy_status")
    private String policyStatus;

    @SerializedName("has_pending_receipt")
    private boolean hasPendingReceipt;

    /**
     * May be null when the key is absent. Gson builds one Receipts entry per array element.
     */
    @SerializedName("receipts")
    private List<Receipts> receipts;

    /**
     * Fed from the key "update_at", not "updated_at", so renaming the key would leave this field
     * null.
     */
    @SerializedName("update_at")
    private String updateAt;

    @SerializedName("created_at")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEffectiveDateFrom() {
        return effectiveDateFrom;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getId() {
        return id;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public String getPaymentFrequency() {
        return paymentFrequency;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public PolicyHolder getPolicyHolder() {
        return policyHolder;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public List<Receipts> getReceipts() {
        return receipts;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public boolean isHasPendingReceipt() {
        return hasPendingReceipt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEffectiveDateFrom(String effectiveDateFrom) {
        this.effectiveDateFrom = effectiveDateFrom;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setHasPendingReceipt(boolean hasPendingReceipt) {
        this.hasPendingReceipt = hasPendingReceipt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setPaymentFrequency(String paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setPolicyHolder(PolicyHolder policyHolder) {
        this.policyHolder = policyHolder;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    public void setReceipts(List<Receipts> receipts) {
        this.receipts = receipts;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
}
