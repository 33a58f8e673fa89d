/*
 * Nested meta_data payload repeating the transaction fields, except that state is a String here
 * but an Int in PosTransactionForm.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity

import com.google.gson.annotations.SerializedName

class PosTransactionMetadata(
    @SerializedName("state") var state: String? = "",
    @SerializedName("amount_bs") var amountBs: Int? = null,
    @SerializedName("date_transaction") var dateTransaction: String = "",
    @SerializedName("merchant_id") var merchantId: String = "",
    @SerializedName("authorization_id") var authorizationId: String = "",
    @SerializedName("pos_response_message") var posResponseMessage: String = "",
)
