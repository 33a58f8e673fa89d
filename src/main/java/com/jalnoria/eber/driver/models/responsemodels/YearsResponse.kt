/*
 * Maps a JSON response through Gson into a success flag, a list of vehicle details and a list of
 * years.
 */
package com.jalnoria.eber.driver.models.responsemodels

import com.google.gson.annotations.SerializedName

data class YearsResponse(
    val success: Boolean,
    @SerializedName("models")
    val models: List<VehicleDetail>,
    @SerializedName("years")
    val years: List<Int>
)
