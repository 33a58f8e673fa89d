/*
 * Wraps a CountDownTimer that counts down whole seconds and reports progress through optional
 * callbacks, while carrying a value of type T for each run. A value given to setPendingValue
 * becomes currentValue only when start() actually creates a countdown, and start() does nothing
 * while one is already running. restartWithSeconds cancels silently, changes the duration and
 * starts again. stopNotifying differs from cancel only in firing onCancel once a tick has arrived.
 */
package app.media

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

class DelayedTimer<T>(
    seconds: Int,
    private val tickIntervalMs: Long = 1000,
    var onTick: ((Long) -> Unit)? = null,
    var onFinish: (() -> Unit)? = null,
    var onCount: ((Int) -> Unit)? = null,
    var onCancel: (() -> Unit)? = null
) {

    var seconds: Int = seconds
        private set

    /**
     * For example, seconds = 5 gives 5000 ms, and a negative count gives 0, so that run finishes
     * without ticking.
     */
    val durationMs: Long
        get() = seconds.coerceAtLeast(0) * 1000L

    private var timer: CountDownTimer? = null
    private var pendingValue: T? = null
    private var _currentValue: T? = null
    val currentValue: T? get() = _currentValue
    val isRunning get() = timer != null
    private var tickStarted = false

    fun restartWithSeconds(seconds: Int): DelayedTimer<T> {
        cancel()
        this@DelayedTimer.seconds = seconds
        // Carries the cancelled run's value into the new run, unless a newer pending value was
        // already set.
        pendingValue = pendingValue ?: _currentValue
        return start()
    }

    fun start() = apply {
        if (timer == null) {
            tickStarted = false
            val timer = object : CountDownTimer(durationMs, tickIntervalMs) {
                override fun onFinish() {
                    this@DelayedTimer.onFinish?.invoke()
                    this@DelayedTimer.timer = null
                }

                override fun onTick(millisUntilFinished: Long) {
                    // onCount fires once per run, on the first tick, with the seconds then in
                    // effect; a zero-length run gets no tick, so onCount is not called.
                    if (!tickStarted) {
                        tickStarted = true
                        this@DelayedTimer.onCount?.invoke(this@DelayedTimer.seconds)
                    }
                    this@DelayedTimer.onTick?.invoke(millisUntilFinished)
                }
            }
            this@DelayedTimer._currentValue = pendingValue
            pendingValue = null
            // Stored before it starts: a zero-length countdown finishes inside start(), and its
            // onFinish must be the one to clear it.
            this@DelayedTimer.timer = timer
            timer.start()
        }
    }

    fun startDelayed(delayMillis: Long) = apply {
        // Each call posts its own start() to the main thread; cancel() does not remove a start
        // that is still waiting to run.
        Handler(Looper.getMainLooper()).postDelayed({ start() }, delayMillis)
    }

    fun stopNotifying(): Boolean {
        val timer = timer
        return if (timer != null) {
            timer.cancel()
            this.timer = null
            if (tickStarted) {
                onCancel?.invoke()
            }
            true
        } else {
            false
        }
    }

    fun cancel(): Boolean {
        val timer = timer
        return if (timer != null) {
            timer.cancel()
            this.timer = null
            true
        } else {
            false
        }
    }

    fun setPendingValue(value: T): DelayedTimer<T> = apply {
        pendingValue = value
    }
}
