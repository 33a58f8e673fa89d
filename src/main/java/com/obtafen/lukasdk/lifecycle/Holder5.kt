/*
 * Immutable five-value holder whose toString prints the values in order, for example (1, 2, 3, 4,
 * 5).
 */
package com.obtafen.lukasdk.lifecycle

data class Holder5<out T1, out T2, out T3, out T4, out T5>(
    val value1: T1,
    val value2: T2,
    val value3: T3,
    val value4: T4,
    val value5: T5
) {
    override fun toString(): String = "($value1, $value2, $value3, $value4, $value5)"
}
