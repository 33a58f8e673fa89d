package com.jalnoria.eber.driver.modules.auth_document.data.models

import eh.c_2

/**
 * Only data has no default, so it must be passed when building this directly; the other fields
 * fall back to 0, false or "".
 */
data class SettingsRcvResponse(
    @c_2("error_code") val errorCode: Int = 0,
    @c_2("success") val success: Boolean = false,
    @c_2("msg") val msg: String = "",
    @c_2("code") val code: String = "",
    @c_2("error_description") val errorDescription: String = "",
    @c_2("data") val data: Data,
) {
    data class Data(
        @c_2("rcv_receipt_payment_grace_period") val rcvReceiptPaymentGracePeriod: Int = 0,
        @c_2("rcv_renew_policy_grace_period") val rcvRenewPolicyGracePeriod: Int = 0,
        @c_2("rcv_seguros_venezuela_url") val rcvSegurosVenezuelaUrl: String = "",
        @c_2("rcv_webview_url") val rcvWebViewUrl: String = ""
    )
}
