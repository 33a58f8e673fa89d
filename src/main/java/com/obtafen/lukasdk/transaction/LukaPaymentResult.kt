package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.bridge.LukaMethod
import com.obtafen.lukasdk.services.luka.payment.LukaPayment

/**
 * @property method - Transaction method
 * @property amount - Transaction value
 * @property traceId - Transaction ID
 * @property charged - Whether the transaction was charged from the user card
 * @property lukaCustomerId - LUKA customer ID
 */
data class LukaPaymentResult(
    val method: LukaMethod,
    val amount: Double,
    val currency: LukaCurrency,
    val traceId: String,
    val charged: Boolean,
    val lukaCustomerId: String?
) {
    /**
     * Always reports CreditCard as the method. charged mirrors isSuccessful, and lukaCustomerId is
     * null when the payment has no cardOwner.
     */
    constructor(data: LukaPayment) : this(
        method = LukaMethod.CreditCard,
        amount = data.amount,
        currency = data.currency,
        traceId = data.traceId,
        charged = data.isSuccessful,
        lukaCustomerId = data.cardOwner?.id
    )

    /**
     * Prints lukaCustomerId under the label customerId.
     */
    override fun toString(): String =
        "LukaPaymentResult(method=$method, amount=$amount, currency=$currency, traceId='$traceId', charged=$charged, customerId=$lukaCustomerId)"
}
