/*
 * Carries a token, provider id and plate number, with each JSON key taken by Gson from its
 * annotation.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.entity

import com.google.gson.annotations.SerializedName

data class CheckPolicyFromSvForm(
    @SerializedName("token") var token: String = "",
    @SerializedName("provider_id") var providerId: String = "",
    @SerializedName("plate_no") var plateNo: String = "",
)
