/*
 * Request body holding only the trip id, sent as trip_id; every use case overwrites it before
 * sending.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity

import com.google.gson.annotations.SerializedName

class NotifyPaymentForm(
    @SerializedName("trip_id")
    var tripId: String = ""
)
