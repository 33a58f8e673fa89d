/*
 * Immutable two-value holder that prints as (value1, value2), for example (1, a).
 */
package com.obtafen.lukasdk.lifecycle

data class Holder2<out T1, out T2>(
    val value1: T1,
    val value2: T2
) {
    override fun toString(): String = "($value1, $value2)"
}
