/*
 * Gson-mapped reply to a payment notice; amount arrives as a String, so it must be parsed before
 * any arithmetic.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.data.models

import com.google.gson.annotations.SerializedName

data class NotifyPaymentResponse(
    val success: Boolean,
    val amount: String,
    @SerializedName("error_code")
    val errorCode: String
)
