/*
 * Extension operators that derive new LinkedLiveData streams from LiveData sources. Most operators
 * hand their logic to internalMap (a value-to-value function), internalDo (a callback that emits
 * through Next, any number of times) or internalSwitchMap (a function returning another LiveData),
 * and each creates a fresh LinkedLiveData with the source attached. The collection operators
 * mostly pass true as the throttle flag; the rest pass false. combineIfAll and combineIfAny keep a
 * shared per-source buffer and post function(buffer) through a TaskRunner that is started only
 * after every source is attached.
 */
package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MediatorLiveData
import com.obtafen.lukasdk.utils.Threads
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Emits true for an empty iterable, since Kotlin's Iterable.all returns true when there are no
 * elements.
 */
fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.all(
        predicate: (ItemType) -> Boolean
): LinkedLiveData<in Type> = internalMap(this, true) { src ->
    src.all(predicate)
}

/**
 * The casts are unchecked, so a source whose values do not match A, B or C fails inside function,
 * not here; no value is produced until all three sources have emitted.
 */
fun <A, B, C, Out> LiveDatas.Companion.combine(
        a: LiveData<out A>, b: LiveData<out B>, c: LiveData<out C>,
        function: (A, B, C) -> Out
): LinkedLiveData<Out> = combineIfAll(false, arrayOf(a, b, c)) { values ->
    function(values[0] as A, values[1] as B, values[2] as C)
}

fun <A, B, Out> LiveDatas.Companion.combine(
        a: LiveData<out A>, b: LiveData<out B>,
        function: (A, B) -> Out
): LinkedLiveData<Out> = combineIfAll(false, arrayOf(a, b)) { values ->
    function(values[0] as A, values[1] as B)
}

// Publishes only after every source has delivered a value, and only when a value changed.
fun <Out> combineIfAll(throttle: Boolean, sources: Array<LiveData<*>>, function: (Array<out Any?>) -> Out)
        : LinkedLiveData<Out> {
    val buffer = arrayOfNulls<Any>(sources.size)
    val latch = AtomicInteger(sources.size)
    val data = LinkedLiveData<Out>()
    // The lambda reads buffer when it runs, not when it is launched, so it sees the latest values;
    // with throttle the post goes through Threads.queueLatestAsync keyed on data.
    val mTaskRunner = if (throttle) TaskRunner { Threads.queueLatestAsync(data) { data.postValue(function(buffer)) } } else TaskRunner { data.postValue(function(buffer)) }

    // The EMPTY sentinel, not null, marks "not yet delivered", so a source whose first value is
    // null still counts as having delivered.
    for (index in sources.indices) buffer[index] = LinkedLiveData.EMPTY
    for (index in sources.indices) {
        data.addSource(sources[index]) {
            // The latch drops only on a source's first delivery; with three sources it goes 3, 2,
            // 1, 0 as each first emits, and until it reaches 0 nothing is launched.
            val anyEmpty = if (buffer[index] === LinkedLiveData.EMPTY) latch.decrementAndGet() else latch.get()
            // Uses equals, so a source re-emitting an equal value does not trigger a new result.
            val altered = buffer[index] != it
            buffer[index] = it
            if (anyEmpty == 0 && altered) {
                mTaskRunner.launch()
            }
        }
    }
    // Started after every addSource call, so all observers are in place before the runner starts.
    mTaskRunner.start()

    return data
}

// Publishes whenever any source delivers a changed value.
fun <Out> combineIfAny(throttle: Boolean, sources: Array<LiveData<Any>>, function: (Array<out Any?>) -> Out)
        : LinkedLiveData<Out> {
    // Slots start as null, and a source whose first value is null compares equal to its slot and
    // launches nothing; function may receive nulls for sources that have not emitted.
    val buffer = arrayOfNulls<Any>(sources.size)
    val data = LinkedLiveData<Out>()
    val mTaskRunner = if (throttle) TaskRunner { Threads.queueLatestAsync(data) { data.postValue(function(buffer)) } } else TaskRunner { data.postValue(function(buffer)) }

    for (index in sources.indices) {
        data.addSource(sources[index]) {
            val altered = buffer[index] != it
            buffer[index] = it
            if (altered) {
                mTaskRunner.launch()
            }
        }
    }
    mTaskRunner.start()

    return data
}

/**
 * Built on combineIfAll, so no Holder2 is produced until both this and a have emitted.
 */
fun <Type, Other> LiveData<Type>.combineWith(
        a: LiveData<Other>
): LinkedLiveData<Holder2<Type, Other>> = LiveDatas.combine(this, a) { value1, value2 ->
    Holder2(value1, value2)
}

fun <Type, Other1, Other2> LiveData<Type>.combineWith(
        a: LiveData<Other1>, b: LiveData<Other2>
): LinkedLiveData<Holder3<Type, Other1, Other2>> = LiveDatas.combine(this, a, b) { value1, value2, value3 ->
    Holder3(value1, value2, value3)
}

fun <Type, A, B, Out> LiveData<Type>.combineWith(
        a: LiveData<out A>, b: LiveData<out B>,
        function: (Type, A, B) -> Out
): LinkedLiveData<Out> = LiveDatas.combine(this, a, b, function)

fun <Type, A, Out> LiveData<Type>.combineWith(
        a: LiveData<out A>,
        function: (Type, A) -> Out
): LinkedLiveData<Out> = LiveDatas.combine(this, a, function)

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.contains(
        element: ItemType
): LinkedLiveData<Boolean> = internalMap(this, true) { src ->
    src.contains(element)
}

/**
 * The whole iterable is walked on each emission.
 */
fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.count(): LinkedLiveData<Int> = internalMap(this, true) { src ->
    src.count()
}

fun <Type> LiveData<Type>.debounce(amount: Long, timeUnit: TimeUnit): LinkedLiveData<in Type> {
    // Shared by every invocation of the callback, so each new value can see the task scheduled by
    // the previous one.
    var task: Threads.DelayedTask? = null

    // A newer value cancels the pending emission.
    return internalDo(this, false) { value, next ->
        task?.cancel()
        // With amount 300 ms and values at 0 ms and 100 ms, only the second value is emitted,
        // around 400 ms.
        task = Threads.delayedTask(timeUnit.toMillis(amount)) {
            next.value(value)
        }
    }
}

fun <Type> LiveData<Type>.delay(amount: Long, timeUnit: TimeUnit): LinkedLiveData<Type> = internalDo(this, false) { value, next ->
    Threads.postDelayed(timeUnit.toMillis(amount)) {
        next.value(value)
    }
}

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.distinct(): LinkedLiveData<List<ItemType>> = internalMap(this, true) { src ->
    src.distinct()
}

fun <Type> LiveData<Type>.doOnNext(
        function: (Type) -> Unit
): LinkedLiveData<Type> = internalDo(this, false) { value, next ->
    function(value)
    // The side effect runs before the value is forwarded, so an exception in function stops the
    // emission.
    next.value(value)
}

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.filter(
        predicate: (ItemType) -> Boolean
): LinkedLiveData<in Type> = internalMap(this, true) { src ->
    val dest = mutableListOf<ItemType>()

    for (element in src) {
        if (predicate(element)) dest.add(element)
    }

    dest
}

/**
 * Kotlin's first() throws NoSuchElementException on an empty iterable, and last() does the same.
 */
fun <ItemType, Type : Iterable<ItemType>> LiveData<out Type>.first(): LinkedLiveData<in Type> = internalMap(this, false) { src ->
    src.first()
}

/**
 * Switch map: the LiveData returned by function for each new input becomes the upstream.
 */
fun <In, Out> LiveData<In>.flatMap(function: (In) -> LiveData<Out>): LinkedLiveData<Out> = internalSwitchMap(this, function)

fun <Type1, Type2, Out> LiveData<Holder2<Type1, Type2>>.flatMap(
        function: (Type1, Type2) -> LiveData<Out>
): LinkedLiveData<Out> = internalSwitchMap(this) { object2 ->
    function(object2.value1, object2.value2)
}

fun <Type1, Type2, Type3, Out> LiveData<Holder3<Type1, Type2, Type3>>.flatMap(
        function: (Type1, Type2, Type3) -> LiveData<Out>
): LinkedLiveData<Out> = internalSwitchMap(this) { object3 ->
    function(object3.value1, object3.value2, object3.value3)
}

private fun <In, Out> internalDo(source: LiveData<In>, throttle: Boolean, function: (In, Next<Out>) -> Unit): LinkedLiveData<Out> =
        LinkedLiveData<Out>().addSourceForOperation(source, throttle, function)

private fun <In, Out> internalMap(source: LiveData<In>, throttle: Boolean, function: (In) -> Out): LinkedLiveData<Out> =
        LinkedLiveData<Out>().addSourceForMap(source, throttle, function)

private fun <In, Out> internalSwitchMap(source: LiveData<In>, function: (In) -> LiveData<Out>): LinkedLiveData<Out> =
        LinkedLiveData<Out>().addSourceForSwitchMap(source, function)

fun <Type> LiveData<Type>.interval(amount: Long, timeUnit: TimeUnit): LinkedLiveData<Type> {
    // The period is converted to milliseconds before it reaches IntervalLiveData, and the receiver
    // becomes its only source.
    val data: LinkedLiveData<Type> = IntervalLiveData<Type>(timeUnit.toMillis(amount))
    data.addSource(this)
    return data
}

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.last(): LinkedLiveData<in Type> = internalMap(this, false) { src ->
    src.last()
}

fun <In, Out> LiveData<In>.map(function: (In) -> Out): LinkedLiveData<Out> = internalMap(this, false, function)

fun <Type1, Type2, Out> LiveData<Holder2<Type1, Type2>>.map(
        function: (Type1, Type2) -> Out
): LinkedLiveData<Out> = internalMap(this, false) { object2 ->
    function(object2.value1, object2.value2)
}

fun <Type1, Type2, Type3, Out> LiveData<Holder3<Type1, Type2, Type3>>.map(
        function: (Type1, Type2, Type3) -> Out
): LinkedLiveData<Out> = internalMap(this, false) { object3 ->
    function(object3.value1, object3.value2, object3.value3)
}

fun <ItemType, Type : Iterable<ItemType>, RType> LiveData<Type>.mapEach(
        transform: (ItemType) -> RType
): LinkedLiveData<List<RType>> = internalMap(this, true) { src ->
    src.map(transform)
}

fun <Type> LiveDatas.Companion.merge(a: LiveData<out Type>, b: LiveData<out Type>): LinkedLiveData<Type> {
    // Both sources are attached with the identity function, so the output carries whichever source
    // emitted most recently.
    val operation: (Type) -> Type = { it }
    val data = LinkedLiveData<Type>()
    data.addSourceForMap(a, false, operation)
    data.addSourceForMap(b, false, operation)
    return data
}

fun <Type> LiveData<Type>.mergeWith(a: LiveData<out Type>): LinkedLiveData<Type> = LiveDatas.merge(this, a)

fun <Type> LiveData<Type>.once(owner: LifecycleOwner, procedure: (Type) -> Unit): Unit {
    observe(owner, object : Observer<Type> {
        override fun onChanged(t: Type) {
            procedure(t)
            // Removed after the first call; a LiveData that already holds a value delivers it on
            // observe once the owner is active, so procedure may run with that existing value.
            removeObserver(this)
        }
    })
}

/**
 * Uses observeForever, so the observer stays registered until a value arrives, whatever the
 * lifecycle.
 */
fun <Type> LiveData<Type>.once(procedure: (Type) -> Unit): Unit {
    observeForever(object : Observer<Type> {
        override fun onChanged(t: Type) {
            procedure(t)
            removeObserver(this)
        }
    })
}

fun <Type1, Type2> LiveData<Holder2<Type1, Type2>>.once(procedure: (Type1, Type2) -> Unit): Unit {
    observeForever(object : Observer<Holder2<Type1, Type2>> {
        override fun onChanged(it: Holder2<Type1, Type2>) {
            procedure(it.value1, it.value2)
            removeObserver(this)
        }
    })
}

fun <RType, ItemType : RType, Type : Iterable<ItemType>> LiveData<Type>.reduce(
        operation: (RType, ItemType) -> RType
): LinkedLiveData<in RType> = internalMap(this, true) { src ->
    val sourceIter = src.iterator()
    // An empty iterable makes the mapping throw instead of emitting a value.
    if (!sourceIter.hasNext()) throw UnsupportedOperationException("Empty collection can't be reduced.")
    // For [1, 2, 3] with addition, the accumulator goes 1, 3, 6, and only 6 is emitted.
    var accumulator: RType = sourceIter.next()

    while (sourceIter.hasNext()) {
        accumulator = operation(accumulator, sourceIter.next())
    }

    accumulator
}

fun <Type> LiveData<Type>.repeat(times: Int): LinkedLiveData<in Type> = internalDo(this, false) { value, next ->
    if (times > 0) {
        // Forwards the same value times times; a times of 0 or less drops every value.
        repeat(times) { next.value(value) }
    }
}

fun <RType, ItemType : RType, Type : Iterable<ItemType>> LiveData<Type>.scan(
        operation: (RType, ItemType) -> RType
): LinkedLiveData<in RType> = internalDo(this, true) { src: Type, next: Next<RType> ->
    val sourceIter: Iterator<ItemType> = src.iterator()
    if (!sourceIter.hasNext()) {
        // An empty iterable emits nothing, unlike reduce, which throws.
        return@internalDo
    }

    var accumulator: RType = sourceIter.next()
    while (true) {
        // Emits every running total, including the first element on its own: [1, 2, 3] with
        // addition emits 1, 3 and 6.
        next.value(accumulator)
        if (!sourceIter.hasNext()) break
        accumulator = operation(accumulator, sourceIter.next())
    }
}

// Forwards the first value only, then detaches from the source.
fun <Type> MediatorLiveData<Type>.single(): LinkedLiveData<Type> {
    val data = LinkedLiveData<Type>()
    data.addSourceForOperation(this, false) { value, next ->
        next.value(value)
        // Here this is the receiver MediatorLiveData, so later emissions never reach data.
        data.removeSource(this)
    }
    return data
}

/**
 * Gives the caller the Next handle directly, so it can emit zero, one or many values per input, or
 * emit later.
 */
fun <In, Out> LiveData<In>.then(
        function: (In, Next<Out>) -> Unit
): LinkedLiveData<Out> = internalDo(this, false, function)

fun <Type1, Type2, Out> LiveData<Holder2<Type1, Type2>>.then(
        function: (Type1, Type2, Next<Out>) -> Unit
): LinkedLiveData<Out> = internalDo(this, false) { input, next ->
    function(input.value1, input.value2, next)
}

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.toList(): LinkedLiveData<List<ItemType>> = internalMap(this, true) { src ->
    src.toList()
}

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.toSortedList(
        predicate: (ItemType, ItemType) -> Int
): LinkedLiveData<List<ItemType>> = internalMap(this, true) { src ->
    src.sortedWith(Comparator { o1, o2 -> predicate(o1, o2) })
}

fun <Type> LiveData<Type>.whenCondition(
        predicate: (Type) -> Boolean
): LinkedLiveData<Type> = internalDo(this, false) { value, next ->
    if (predicate(value)) {
        // Values that fail the predicate are dropped, and the previous output value stays in
        // place.
        next.value(value)
    }
}
