/*
 * Holds the JSON reply to a vehicle insurance policy check, with Gson mapping each property to the
 * key named in its SerializedName annotation. The top-level class carries the reply's status
 * fields (error code, success flag and description) alongside the policy data. The policy holder
 * and the receipts come from nested JSON objects and map to the nested classes. Dates, amounts and
 * statuses stay as plain strings, so callers must parse or compare them.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Gson can use the generated no-argument constructor and missing
 * keys keep these defaults.
 */
data class CheckPolicyFromSvResponse(
    @SerializedName("error_code")
    val errorCode: Int = 0,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("error_description")
    val errorDescription: String = "",
    @SerializedName("plate_no")
    val plateNo: String = "",
    @SerializedName("policy_number")
    val policyNumber: String = "",
    @SerializedName("effective_date_from")
    val effectiveDateFrom: String = "",
    @SerializedName("expired_date")
    val expiredDate: String = "",
    @SerializedName("payment_frequency")
    val paymentFrequency: String = "",
    @SerializedName("policy_status")
    val policyStatus: String = "",
    @SerializedName("currency_code")
    val currencyCode: String = "",
    @SerializedName("insurance_company")
    val insuranceCompany: String = "",
    @SerializedName("receipts")
    val receipts: List<Receipts> = emptyList(),
    @SerializedName("policy_holder")
    val policyHolder: PolicyHolder = PolicyHolder(),
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = "",
) {
    /**
     * Filled from the "policy_holder" object. When that key is absent, the parent's default
     * supplies an instance whose fields are all empty strings.
     */
    data class PolicyHolder(
        @SerializedName("document_type")
        val documentType: String = "",
        @SerializedName("document_number")
        val documentNumber: String = "",
        @SerializedName("names")
        val names: String = "",
        @SerializedName("surnames")
        val surnames: String = "",
        @SerializedName("email")
        val email: String = "",
        @SerializedName("phone_number")
        val phoneNumber: String = "",
    )

    /**
     * Each element of the "receipts" array becomes one instance. If "quota_number" is missing,
     * quotaNumber stays at 0, so a zero can't be told apart from an absent key.
     */
    data class Receipts(
        @SerializedName("quota_number")
        val quotaNumber: Int = 0,
        @SerializedName("code")
        val code: String = "",
        @SerializedName("date_from")
        val dateFrom: String = "",
        @SerializedName("date_until")
        val dateUntil: String = "",
        @SerializedName("amount")
        val amount: String = "",
        @SerializedName("status")
        val status: String = "",
    )
}
