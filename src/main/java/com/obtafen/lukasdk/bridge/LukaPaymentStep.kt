/*
 * Steps a LukaBridge launch can be given; the last two end a payment with success or error.
 */
package com.obtafen.lukasdk.bridge

enum class LukaPaymentStep {
    SETUP,
    BEGIN,
    PREPARE,
    CHARGE,
    FINISH_SUCCESS,
    FINISH_ERROR
}
