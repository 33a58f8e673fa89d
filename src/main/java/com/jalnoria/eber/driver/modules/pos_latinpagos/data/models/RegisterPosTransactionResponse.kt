package com.jalnoria.eber.driver.modules.pos_latinpagos.data.models

import eh.c_2

/**
 * errorCode 0 and an empty errorDescription apply only when the constructor omits them.
 */
data class RegisterPosTransactionResponse(
    @c_2("success") val success: Boolean,
    @c_2("code") val code: String,
    @c_2("msg") val msg: String,
    @c_2("error_code") val errorCode: Int = 0,
    @c_2("error_description") val errorDescription: String = "",
    @c_2("data") val data: RegisterPosTransactionResponseData,
)
