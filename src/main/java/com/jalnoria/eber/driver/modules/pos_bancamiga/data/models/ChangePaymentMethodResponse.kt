/*
 * Gson-mapped reply to a payment-method change; unlike the other replies, is_change_method arrives
 * as a String.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.data.models

import com.google.gson.annotations.SerializedName

data class ChangePaymentMethodResponse(
    val success: Boolean,
    @SerializedName("is_change_method")
    val isChangeMethod: String,
    @SerializedName("error_code")
    val errorCode: String,
)
