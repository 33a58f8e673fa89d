/*
 * Pairs the next payment step with its data, whose type depends on that step.
 */
package com.obtafen.lukasdk.bridge

internal data class LukaBridgeResponse(val action: LukaPaymentStep, val payload: Any)
