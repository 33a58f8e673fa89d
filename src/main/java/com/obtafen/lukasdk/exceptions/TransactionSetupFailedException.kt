/*
 * Exception with the fixed message "Transaction setup failed" and no cause or arguments.
 */
package com.obtafen.lukasdk.exceptions

class TransactionSetupFailedException : Exception("Transaction setup failed")
