/*
 * Immutable three-value holder whose toString gives (value1, value2, value3).
 */
package com.obtafen.lukasdk.lifecycle

data class Holder3<out T1, out T2, out T3>(
    val value1: T1,
    val value2: T2,
    val value3: T3
) {
    override fun toString(): String = "($value1, $value2, $value3)"
}
