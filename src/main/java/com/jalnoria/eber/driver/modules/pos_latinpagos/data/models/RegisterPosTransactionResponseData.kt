/*
 * Wraps the registered transaction under the JSON key posTransaction, so the reply is read into a
 * PosTransactionForm.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.data.models

import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm
import com.google.gson.annotations.SerializedName

data class RegisterPosTransactionResponseData(
    @SerializedName("posTransaction") val posTransaction: PosTransactionForm,
)
