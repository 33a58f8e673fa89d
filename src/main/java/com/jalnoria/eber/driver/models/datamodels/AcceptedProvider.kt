/*
 * A Gson-mapped record of a provider accepted for a request, with its time and distance values.
 */
package com.jalnoria.eber.driver.models.datamodels

import com.google.gson.annotations.SerializedName

data class AcceptedProvider(
        @SerializedName("accepted_current_providers") val providerId: String,
        @SerializedName("time") val time: Double,
        @SerializedName("distance") val distance: Double
)
