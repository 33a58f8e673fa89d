package com.jalnoria.eber.driver.modules.payment_method.domain.entity

import eh.c_2

/**
 * The defaults give a non-corporate check with empty ids and a trip amount of 0.0.
 */
data class CheckUserWalletForm(
    @c_2("provider_id")
    var providerId:String = "",

    @c_2("provider_token")
    var providerToken:String = "",

    @c_2("user_id")
    var userId:String = "",

    @c_2("is_corporate")
    var isCorporate:Boolean = false,

    @c_2("trip_amount")
    var tripAmount:Double = 0.0
)
