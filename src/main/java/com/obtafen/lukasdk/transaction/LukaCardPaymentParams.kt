/*
 * Parameters for charging a given card for a Luka customer, always with the credit-card method and
 * no custom button text.
 */
package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.bridge.LukaMethod
import com.obtafen.lukasdk.services.luka.payment.CreditCard

class LukaCardPaymentParams(
    val lukaCustomerId: String,
    val card: CreditCard,
    amount: Double,
    currency: LukaCurrency,
    email: String,
    customTraceId: String? = null,
) : LukaPaymentParams(LukaMethod.CreditCard, amount, currency, customTraceId, email)
