/*
 * Holds the same two fields and JSON keys as GetDocumentsForm: a token and a provider id.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.entity

import com.google.gson.annotations.SerializedName

data class SettingsRcvForm(
    @SerializedName("token") var token: String = "",
    @SerializedName("provider_id") var providerId: String = "",
)
