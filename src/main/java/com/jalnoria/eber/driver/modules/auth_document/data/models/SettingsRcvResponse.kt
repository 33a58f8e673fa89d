/*
 * Maps the JSON reply of a settings request into Kotlin objects through Gson's SerializedName
 * keys. The outer class carries the status and error fields, and the nested Data class carries the
 * RCV grace periods and the two URLs.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.models

import com.google.gson.annotations.SerializedName

data class SettingsRcvResponse(
    @SerializedName("error_code") val errorCode: Int = 0,
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("code") val code: String = "",
    @SerializedName("error_description") val errorDescription: String = "",
    @SerializedName("data") val data: Data,
) {
    /**
     * The grace periods are plain Ints that default to 0, and the URLs default to empty strings.
     * Because `data` above has no default, every Kotlin caller must pass a Data instance.
     */
    data class Data(
        @SerializedName("rcv_receipt_payment_grace_period") val rcvReceiptPaymentGracePeriod: Int = 0,
        @SerializedName("rcv_renew_policy_grace_period") val rcvRenewPolicyGracePeriod: Int = 0,
        @SerializedName("rcv_seguros_venezuela_url") val rcvSegurosVenezuelaUrl: String = "",
        @SerializedName("rcv_webview_url") val rcvWebViewUrl: String = ""
    )
}
