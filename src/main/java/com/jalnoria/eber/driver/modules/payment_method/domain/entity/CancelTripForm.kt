/*
 * Request body for cancelling a trip. Gson writes each field under its snake_case name, and
 * empty-string defaults are still sent.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.entity

import com.google.gson.annotations.SerializedName

data class CancelTripForm(
    @SerializedName("provider_id")
    var providerId:String = "",

    @SerializedName("token")
    var token:String = "",

    @SerializedName("trip_id")
    var tripId:String = "",

    @SerializedName("cancel_reason")
    var cancelReason:String = ""
)
