/*
 * Carries a token and a provider id, which Gson maps to the snake_case keys named in the
 * annotations.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.entity

import com.google.gson.annotations.SerializedName

data class GetDocumentsForm(
    @SerializedName("token") var token: String = "",
    @SerializedName("provider_id") var providerId: String = "",
)
