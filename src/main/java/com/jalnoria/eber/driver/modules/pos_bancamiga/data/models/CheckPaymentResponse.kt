/*
 * Gson-mapped reply to a payment check, with is_transaction and is_retry as Booleans and
 * error_code as a String.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.data.models

import com.google.gson.annotations.SerializedName

data class CheckPaymentResponse(
    val success: Boolean,
    @SerializedName("is_transaction")
    val isTransaction: Boolean,
    @SerializedName("is_retry")
    val isRetry: Boolean,
    @SerializedName("error_code")
    val errorCode: String
)
