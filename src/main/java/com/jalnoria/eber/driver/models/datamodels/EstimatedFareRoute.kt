/*
 * A Gson-mapped fare estimate: the trip type, two surge flags (airport and city-to-city), the
 * estimated fare and the estimated source string.
 */
package com.jalnoria.eber.driver.models.datamodels

import com.google.gson.annotations.SerializedName

data class EstimatedFareRoute(
        @SerializedName("trip_type") val tripType: String,
        @SerializedName("is_surge_airport") val isSurgeAirport: Boolean,
        @SerializedName("is_citytocity_surge") val isCityToCitySurge: Boolean,
        @SerializedName("estimated_fare") val estimatedFare: Double,
        @SerializedName("estimated_source") val estimatedSource: String
)
