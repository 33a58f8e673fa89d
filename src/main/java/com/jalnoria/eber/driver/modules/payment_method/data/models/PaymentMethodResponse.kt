/*
 * Gson reply listing payment methods: success plus data.paymentMethodList, each Item with name,
 * optional icon, igtf and mode.
 */
package com.jalnoria.eber.driver.modules.payment_method.data.models

import com.google.gson.annotations.SerializedName

data class PaymentMethodResponse(
    val success: Boolean,
    val data: Data,
) {
    data class Data(
        @SerializedName("paymentMethodList")
        val paymentMethodList: List<Item>,
    )

    data class Item(
        val name: String,
        val icon: String?,
        val igtf: Double,
        val mode: Int,
    )
}
