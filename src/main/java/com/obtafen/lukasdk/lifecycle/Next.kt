package com.obtafen.lukasdk.lifecycle

/**
 * Emits into the live data of a chain step.
 */
interface Next<T> {
    fun value(value: T)

    /**
     * @return the value the step's live data holds now
     */
    fun value(): T?
}
