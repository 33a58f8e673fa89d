/*
 * Payment failure tied to a LukaError; its message defaults to the error's default description.
 */
package com.obtafen.lukasdk.exceptions

import com.obtafen.lukasdk.LukaError

open class PaymentFailedException(
        val error: LukaError,
        description: String? = null
): Exception(description ?: error.defaultDescription) {
    override fun toString(): String {
        return "(error = $error, description = $message)"
    }
}
