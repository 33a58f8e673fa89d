package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.bridge.LukaMethod

/**
 * Open base for payment inputs: method, amount and currency are required, while trace id, email
 * and button text default to null.
 */
open class LukaPaymentParams(
    val method: LukaMethod,
    val amount: Double,
    val currency: LukaCurrency,
    val customTraceId: String? = null,
    val email: String? = null,
    val customButtonText: String? = null
)
