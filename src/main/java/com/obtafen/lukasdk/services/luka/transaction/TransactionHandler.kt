package com.obtafen.lukasdk.services.luka.transaction

/**
 * Stores the caller's pause and resume actions; each call runs them again.
 */
class TransactionHandler(private val onPause: () -> Unit, private val onResume: () -> Unit) {
    /**
     * Pauses the transaction.
     */
    fun pause() {
        onPause()
    }

    /**
     * Resumes the transaction.
     */
    fun resume() {
        onResume()
    }
}
