/*
 * Request body for the settings-detail call; Gson writes three fields under snake_case keys and
 * token under its own name.
 */
package com.jalnoria.eber.driver.modules.settings_detail.domain.entity

import com.google.gson.annotations.SerializedName

data class SettingsDetailForm(
    @SerializedName("provider_id")
    var providerId: String = "",
    var token: String = "",
    @SerializedName("app_version")
    val appVersion: String = "",
    @SerializedName("device_type")
    val deviceType: String = "",
)
