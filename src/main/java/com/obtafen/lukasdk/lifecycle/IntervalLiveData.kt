/*
 * Timer-driven re-emission on top of LinkedLiveData: onActive starts a chain of delayed tasks and
 * onInactive cancels it.
 */
package com.obtafen.lukasdk.lifecycle

import com.obtafen.lukasdk.utils.Threads

/**
 * While observed, emits its latest value again every [millis] milliseconds.
 */
class IntervalLiveData<Type>(private val millis: Long) : LinkedLiveData<Type>() {
    /**
     * Holds only the latest task; each run replaces it, so cancel stops the chain.
     */
    private var task: Threads.DelayedTask? = null

    private fun schedule() {
        task = Threads.delayedTask(millis) {
            // A null value is skipped, but the chain still reschedules.
            value?.let { value = it }
            schedule()
        }
    }

    override fun onActive() {
        super.onActive()
        schedule()
    }

    override fun onInactive() {
        super.onInactive()
        task?.cancel()
    }
}
