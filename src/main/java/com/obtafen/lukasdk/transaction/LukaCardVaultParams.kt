package com.obtafen.lukasdk.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.bridge.LukaMethod

/**
 * Card-saving parameters fixed to the credit-card method, 1.00 USD and no custom trace id.
 */
class LukaCardVaultParams(
    val lukaCustomerId: String? = null,
    email: String
) : LukaPaymentParams(LukaMethod.CreditCard, 1.00, LukaCurrency.USD, null, email)
