/*
 * Gson reply of the cancel-trip call; error_code maps to the Int errorCode.
 */
package com.jalnoria.eber.driver.modules.payment_method.data.models

import com.google.gson.annotations.SerializedName

data class CancelTripResponse(
    val success: Boolean,
    @SerializedName("error_code")
    val errorCode: Int,
)
