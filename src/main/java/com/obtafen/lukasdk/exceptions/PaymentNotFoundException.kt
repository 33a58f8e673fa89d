/*
 * Exception carrying only the fixed message "Payment not found"; it takes no cause or arguments.
 */
package com.obtafen.lukasdk.exceptions

class PaymentNotFoundException : Exception("Payment not found")
