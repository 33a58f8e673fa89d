/*
 * Mutable Gson-serialized record of one POS card transaction tied to a trip, holding amount, date,
 * merchant, authorization and terminal message, with a nested metadata copy.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity

import com.google.gson.annotations.SerializedName

class PosTransactionForm(
    @SerializedName("trip_id") var tripId: String? = "",
    @SerializedName("state") var state: Int? = 0,
    @SerializedName("amount_bs") var amountBs: Int? = null,
    @SerializedName("date_transaction") var dateTransaction: String = "",
    @SerializedName("merchant_id") var merchantId: String = "",
    @SerializedName("authorization_id") var authorizationId: String = "",
    @SerializedName("pos_response_message") var posResponseMessage: String = "",
    @SerializedName("meta_data") var metaData: PosTransactionMetadata? = null,
)
