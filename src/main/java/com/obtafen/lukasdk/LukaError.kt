/*
 * Error kinds of a Luka payment, each with a fallback description text.
 */
package com.obtafen.lukasdk

enum class LukaError(val defaultDescription: String) {
    TRANSACTION_REJECTED("Transaction rejected"),
    SDK_FAILED("Payment gateway failed"),
    ABORTED_BY_USER("Payment aborted by the user")
}
