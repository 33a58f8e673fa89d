/*
 * Payment actions: native choice, anonymous charge, card storage, and charge on a selected card.
 */
package com.obtafen.lukasdk.bridge

enum class LukaPaymentAction {
    NATIVE_CHOOSE,
    ANONYMOUS_CHARGE,
    CARD_STORAGE,
    CARD_SELECTION_CHARGE
}
