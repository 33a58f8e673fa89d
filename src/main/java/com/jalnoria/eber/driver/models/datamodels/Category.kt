/*
 * A Gson-mapped service category with its id, display name, active flag and color string, plus
 * whether scheduled trips are offered.
 */
package com.jalnoria.eber.driver.models.datamodels

import com.google.gson.annotations.SerializedName

data class Category(
        @SerializedName("_id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("is_active") val isActive: Boolean,
        @SerializedName("color") val color: String,
        @SerializedName("is_scheduled_trip_available") val isScheduledTripAvailable: Boolean
)
