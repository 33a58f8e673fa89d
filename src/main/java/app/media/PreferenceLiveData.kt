/*
 * Exposes one SharedPreferences key as LiveData of a fixed type. A lazily chosen reader matches
 * the KClass to a typed getter. onActive pushes the current value and then registers a change
 * listener, and onInactive removes the listener. After the first value, setValue drops values
 * equal to the current one.
 */
package app.media

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.lifecycle.LiveData
import kotlin.reflect.KClass
import kotlin.reflect.cast

class PreferenceLiveData<T : Any>(
    private val prefKey: String,
    private val delegated: SharedPreferences,
    private val type: KClass<T>,
    private val defaultValue: T
) : LiveData<T>() {

    // Picks the SharedPreferences getter that matches the value type
    private val reader: () -> T by lazy {
        // Any type other than the five listed is read as a string set. For such a type,
        // defaultValue must be a Set<String>, or the cast in readStringSet throws.
        when (type) {
            Int::class -> { { readInt() } }
            Long::class -> { { readLong() } }
            Float::class -> { { readFloat() } }
            String::class -> { { readString() } }
            Boolean::class -> { { readBoolean() } }
            else -> { { readStringSet() } }
        }
    }

    /**
     * The listener is called for every key in the file, but only changes to prefKey are read and
     * forwarded.
     */
    private val listener = OnSharedPreferenceChangeListener { _, key ->
        if (prefKey == key) {
            setValue(reader.invoke())
        }
    }

    /**
     * Lets the very first setValue through even when it equals LiveData's starting value.
     */
    private var initialized = false

    private fun refresh() {
        // Called from onActive on the main thread, so the value is set at once and a later
        // listener update cannot be overwritten by it.
        setValue(reader.invoke())
    }

    private fun readBoolean(): T {
        // Each reader requires defaultValue to be of the matching type. type.cast throws if the
        // result is not a T.
        return type.cast(delegated.getBoolean(prefKey, defaultValue as Boolean))
    }

    private fun readFloat(): T {
        return type.cast(delegated.getFloat(prefKey, defaultValue as Float))
    }

    private fun readInt(): T {
        return type.cast(delegated.getInt(prefKey, defaultValue as Int))
    }

    private fun readLong(): T {
        return type.cast(delegated.getLong(prefKey, defaultValue as Long))
    }

    @Suppress("UNCHECKED_CAST")
    private fun readStringSet(): T {
        return type.cast(delegated.getStringSet(prefKey, defaultValue as Set<String>))
    }

    private fun readString(): T {
        return type.cast(delegated.getString(prefKey, defaultValue as String))
    }

    override fun onActive() {
        super.onActive()
        refresh()
        // Refresh runs before registering, so observers see the current value. Changes made while
        // inactive are caught by the next refresh.
        delegated.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        super.onInactive()
        delegated.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun setValue(value: T) {
        // Skip repeated values once the first value has been set
        if (initialized) {
            // Example: if 3 is stored and the listener reads 3 again, nothing is dispatched; a
            // read of 4 notifies observers.
            if (value == this.value) {
                return
            }
        } else {
            initialized = true
        }
        super.setValue(value)
    }

    override fun toString(): String {
        return "$prefKey = $value"
    }

}
