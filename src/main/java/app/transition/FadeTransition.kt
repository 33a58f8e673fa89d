package app.transition

import params.TransitionParameters
import request.DataResult
import request.SuccessResult
import source.ResultSource

/**
 * A [Transition] that passes the target's current drawable and the result's drawable
 * to the target as [TransitionParameters].
 *
 * @param target The [Target] to transition.
 * @param result The resulting [DataResult] to transition the [target] to.
 * @param durationMillis The duration of the transition in milliseconds.
 * @param crossfade Passed on to the [TransitionParameters].
 */
internal class FadeTransition(
    private val target: Target,
    private val result: DataResult,
    private val durationMillis: Int,
    private val crossfade: Boolean,
) : Transition {

    /**
     * A non-positive duration is rejected when the transition is built, so a bad value never
     * reaches the target.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // A successful result whose placeholder was cached is not always animated.
        val isSuccessFromMemory = result is SuccessResult && result.isPlaceholderCached
        val parameters = TransitionParameters(
            previousDrawable = target.drawable,
            drawable = result.drawable,
            transformedSize = result.request.size,
            durationMillis = durationMillis,
            isAlwaysAnimated = !isSuccessFromMemory,
            crossfadeEnabled = crossfade
        )

        when (result) {
            is SuccessResult -> target.onSuccess(parameters)
            else -> target.onError(parameters)
        }
    }

    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val crossfade: Boolean = false
    ) : Transition.Factory {

        init {
            // The factory repeats the check so an invalid duration fails when the factory is
            // built, not on the first create call.
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: Target, result: DataResult): Transition {
            // Failed results and results served from the memory cache get no transition.
            if (result !is SuccessResult || result.dataSource == ResultSource.MEMORY_CACHE) {
                // Delegates to the no-op factory so callers always get a Transition back, even
                // when nothing animates.
                return Transition.Factory.NONE.create(target, result)
            }

            return FadeTransition(target, result, durationMillis, crossfade)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CrossfadeFactory &&
                durationMillis == other.durationMillis &&
                crossfade == other.crossfade
        }

        /**
         * Uses the same two fields as equals, so equal factories hash alike; for example, 100 ms
         * without crossfade gives 100 * 31 + 1237 = 4337.
         */
        override fun hashCode(): Int = durationMillis * 31 + crossfade.hashCode()
    }
}
