/*
 * Gson reply of provider trip creation; success, trip_id and trip may be absent, while error_code
 * is a non-null Int.
 */
package com.jalnoria.eber.driver.modules.payment_method.data.models

import com.google.gson.annotations.SerializedName
import com.jalnoria.eber.driver.models.datamodels.Trip

data class ProviderCreateTripResponse(
    val success: Boolean?,
    @SerializedName("trip_id")
    val tripId: String?,
    val trip: Trip?,
    @SerializedName("error_code")
    val errorCode: Int,
)
