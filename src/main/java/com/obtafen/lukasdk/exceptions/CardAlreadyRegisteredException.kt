/*
 * Payment failure with the fixed message "Card already registered".
 */
package com.obtafen.lukasdk.exceptions

import com.obtafen.lukasdk.LukaError

class CardAlreadyRegisteredException(error: LukaError): PaymentFailedException(error, "Card already registered")
