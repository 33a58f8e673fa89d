package com.jalnoria.eber.driver.modules.payment_method.domain.entity

import eh.c_2

/**
 * Every field defaults to an empty string, so a no-argument instance can be built.
 */
data class CancelTripForm(
    @c_2("provider_id")
    var providerId:String = "",

    @c_2("token")
    var token:String = "",

    @c_2("trip_id")
    var tripId:String = "",

    @c_2("cancel_reason")
    var cancelReason:String = ""
)
