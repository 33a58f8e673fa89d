package com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity

import eh.c_2

/**
 * Mirrors the form's fields, but state is a String here rather than an Int.
 */
class PosTransactionMetadata(
    @c_2("state") var state: String? = "",
    @c_2("amount_bs") var amountBs: Int? = null,
    @c_2("date_transaction") var dateTransaction: String = "",
    @c_2("merchant_id") var merchantId: String = "",
    @c_2("authorization_id") var authorizationId: String = "",
    @c_2("pos_response_message") var posResponseMessage: String = "",
)
