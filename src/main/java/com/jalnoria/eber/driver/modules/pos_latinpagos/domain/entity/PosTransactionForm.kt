package com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity

import eh.c_2

/**
 * tripId and state default to empty and 0; amountBs and metaData stay null until set.
 */
class PosTransactionForm(
    @c_2("trip_id") var tripId: String? = "",
    @c_2("state") var state: Int? = 0,
    @c_2("amount_bs") var amountBs: Int? = null,
    @c_2("date_transaction") var dateTransaction: String = "",
    @c_2("merchant_id") var merchantId: String = "",
    @c_2("authorization_id") var authorizationId: String = "",
    @c_2("pos_response_message") var posResponseMessage: String = "",
    @c_2("meta_data") var metaData: PosTransactionMetadata? = null,
)
