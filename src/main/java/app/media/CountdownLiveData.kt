/*
 * Emits a countdown measured from construction on the elapsed-realtime clock, with values set by
 * DelayedTimer callbacks and 0 on finish. Each activation restarts the timer with the seconds
 * still left, and deactivation stops its notifications.
 */
package app.media

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

class CountdownLiveData(private val durationMillis: Int) : LiveData<Int>() {

    private val startTime = SystemClock.elapsedRealtime()
    private val timer = DelayedTimer<Long>(durationMillis / 1000)

    init {
        timer.onCount = {
            value = it.toInt()
        }
        timer.onTick = {
            value = (it/1000).toInt()
        }
        timer.onFinish = {
            value = 0
        }
    }

    override fun onActive() {
        super.onActive()
        // Integer division drops the partial second, so 4500 ms left restarts the timer with 4.
        timer.restartWithSeconds(remainingMillis / 1000)
    }

    override fun onInactive() {
        timer.stopNotifying()
        super.onInactive()
    }

    private val remainingMillis: Int
        get() {
            val now = SystemClock.elapsedRealtime()
            // Goes negative once the duration has passed: a 10000 ms duration read after 12000 ms
            // gives -2000.
            return durationMillis - (now - startTime).toInt()
        }

}

/**
 * [before] until the wall-clock instant [atMillis], [after] from then on.
 */
fun <T> CountdownLiveData(atMillis: Long, before: T, after: T): LiveData<T> =
    CountdownLiveData((atMillis - System.currentTimeMillis()).coerceIn(0, Int.MAX_VALUE.toLong()).toInt())
        .map { if (it > 0) before else after }
