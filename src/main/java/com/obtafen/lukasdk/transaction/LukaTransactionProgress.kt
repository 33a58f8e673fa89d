package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.services.luka.transaction.TransactionHandler

/**
 * @property action - Transaction changed action
 * @property traceId - Transaction ID
 */
data class LukaTransactionProgress(
    val action: LukaPaymentStep,
    val traceId: String?,
    val handler: TransactionHandler
)
