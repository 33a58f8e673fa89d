/*
 * Schedules one fixed Runnable on the main thread's Handler. With replace left true, any pending
 * run of that task is removed first so at most one stays queued, while replace false lets runs
 * stack up.
 */
package com.obtafen.lukasdk.utils

import android.os.Handler
import android.os.Looper

internal class TaskHandler constructor(private val task: Runnable) {
    private val handler = Handler(Looper.getMainLooper())

    fun cancel() {
        handler.removeCallbacks(task)
    }

    fun post(replace: Boolean = true) {
        if (replace)
            handler.removeCallbacks(task)
        handler.post(task)
    }

    fun postDelayed(delay: Long, replace: Boolean = true) {
        if (replace)
            handler.removeCallbacks(task)
        handler.postDelayed(task, delay)
    }
}
