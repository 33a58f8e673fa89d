/*
 * Request body for a wallet check against a trip amount. Gson sends all five fields, so false and
 * 0.0 go out unless overwritten.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.entity

import com.google.gson.annotations.SerializedName

data class CheckUserWalletForm(
    @SerializedName("provider_id")
    var providerId:String = "",

    @SerializedName("provider_token")
    var providerToken:String = "",

    @SerializedName("user_id")
    var userId:String = "",

    @SerializedName("is_corporate")
    var isCorporate:Boolean = false,

    @SerializedName("trip_amount")
    var tripAmount:Double = 0.0
)
