package com.jalnoria.eber.driver.modules.pos_latinpagos.data.models

import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm
import eh.c_2

/**
 * Wraps one posTransaction, reusing the domain PosTransactionForm rather than a separate response
 * model.
 */
data class RegisterPosTransactionResponseData(
    @c_2("posTransaction") val posTransaction: PosTransactionForm,
)
