/*
 * Gson reply of the wallet check; here error_code is a nullable String, not an Int.
 */
package com.jalnoria.eber.driver.modules.payment_method.data.models

import com.google.gson.annotations.SerializedName

data class CheckUserWalletResponse(
    val success: Boolean,
    @SerializedName("error_code")
    val errorCode: String?,
)
