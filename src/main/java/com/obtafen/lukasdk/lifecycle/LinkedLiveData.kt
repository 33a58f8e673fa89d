/*
 * Derives its value from other live data through map, operation or switch-map links and sends
 * every result through applyLinkedValue. That method drops nulls and identical repeats unless they
 * are allowed, then emits with setValue or postValue depending on the async flag. Null source
 * values go to onNull, and exceptions from an action go to onError. The builder methods return
 * this so that calls can be chained.
 */
package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.obtafen.lukasdk.utils.Threads

open class LinkedLiveData<Type> : MediatorLiveData<Type>() {

    companion object {
        val NULL = LiveDatas.from(null as Nothing?)
        val EMPTY = Any()

        /**
         * Returns the shared NULL for a null input; otherwise it returns a new live data already
         * holding the value through setValue, so it must run on the main thread.
         */
        internal fun <Input> wrap(value: Input?): LiveData<out Input> {
            val input = value ?: return NULL as LiveData<out Input>
            val liveData = MutableLiveData<Input>()
            liveData.value = input
            return liveData
        }
    }

    private var doAsync = false
    private var doOnNull: () -> Type? = { null }
    /**
     * The default rethrows, so a failing action propagates out of the source observer until
     * onError is set.
     */
    internal var doOnError: (Throwable) -> Type = { throw it }
    private var avoidDuplicates = true
    private var avoidNulls = true


    internal fun addSource(source: LiveData<Type>) {
        super.addSource(source) { applyLinkedValue(it) }
    }

    internal fun <SourceType> addSourceForMap(
        source: LiveData<out SourceType>,
        isAsync: Boolean,
        action: (SourceType) -> Type
    ) : LinkedLiveData<Type> = addSourceForOperation(source, isAsync) { src, next -> next.value(action(src)) }

    internal fun <SourceType> addSourceForOperation(
        source: LiveData<out SourceType>,
        isAsync: Boolean,
        action: (SourceType, Next<Type>) -> Unit
    ): LinkedLiveData<Type> {
        // Overrides any earlier async() call with the flag passed here.
        doAsync = isAsync
        // Null source values skip the action and go through doOnNull, whose default null result is
        // then dropped while nulls are avoided.
        super.addSource(source) { src ->
            if (src == null) applyLinkedValue(doOnNull()) else {
                val task = {
                    try {
                        action(src, object : Next<Type> {
                            override fun value(value: Type) {
                                applyLinkedValue(value)
                            }

                            override fun value(): Type? = this@LinkedLiveData.value
                        })
                    } catch (e: Throwable) {
                        applyLinkedValue(doOnError(e))
                    }
                }
                // In synchronous mode the task runs inline, inside the observer callback.
                if (doAsync) Threads.queueLatestAsync(action) { task() } else task()
            }
        }
        return this
    }

    internal fun <SourceType> addSourceForSwitchMap(
        source: LiveData<SourceType>,
        func: (SourceType) -> LiveData<out Type>?
    ): LinkedLiveData<Type> {
        super.addSource(source, object : Observer<SourceType> {

            // Source currently forwarded into this live data
            var mSource : LiveData<out Type>? = null

            override fun onChanged(value: SourceType) {
                // A null trigger value wraps the onNull result, and a null returned from func maps
                // to the shared NULL source.
                var source = if (value == null) wrap(doOnNull()) else func(value) ?: NULL
                // The same instance is already forwarded, so subscribing to it again is skipped.
                if (mSource === source) return
                // Only one inner source forwards at a time, so the previous one is detached first.
                if (mSource != null) removeSource(mSource!!)
                mSource = source
                addSource(mSource!!, Observer<Type> { applyLinkedValue(it) })
            }
        })
        return this
    }


    fun allowDuplicates(allow: Boolean = true): LinkedLiveData<Type> {
        avoidDuplicates = !allow
        return this
    }

    fun allowNulls(allow: Boolean = true): LinkedLiveData<Type> {
        avoidNulls = !allow
        return this
    }

    fun async(value: Boolean = true): LinkedLiveData<Type> {
        doAsync = value
        return this
    }

    fun onError(func: (Throwable) -> Type): LinkedLiveData<Type> {
        doOnError = func
        return this
    }

    fun onNull(func: () -> Type?): LinkedLiveData<Type> {
        doOnNull = func
        return this
    }

    internal fun applyLinkedValue(value: Type?) {
        if (avoidNulls && value == null) return
        // This is an identity comparison, so an equal but separate instance still passes.
        if (avoidDuplicates && value === this.value) return
        if (doAsync) postValue(value) else setValue(value)
    }
}
