/*
 * Gson-mapped reply to registering a POS transaction: a success flag, a code and a message,
 * optional error fields, and the saved transaction under data.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.data.models

import com.google.gson.annotations.SerializedName

data class RegisterPosTransactionResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("code") val code: String,
    @SerializedName("msg") val msg: String,
    @SerializedName("error_code") val errorCode: Int = 0,
    @SerializedName("error_description") val errorDescription: String = "",
    @SerializedName("data") val data: RegisterPosTransactionResponseData,
)
