package app.media

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Only "es" maps to Spanish for Spain. Any other stored language falls back to US English.
 */
val Context.appLocale: Locale
    get() = when (PreferenceHelper.getInstance(this).language) {
        "es" -> Locale("es", "ES")
        else -> Locale.US
    }

/**
 * Creates an observable value from the preference identified by [prefKey] and the specified [defaultValue],
 * read as [type].
 */
fun <T : Any> SharedPreferences.preferenceLiveData(prefKey: String, defaultValue: T, type: KClass<T>) : LiveData<T> {
    return PreferenceLiveData(prefKey, this, type, defaultValue)
}

/**
 * Same as preferenceLiveData, reading from the SharedPreferences returned by unbox().
 */
fun <T : Any> PreferenceHelper.settingLiveData(prefKey: String, defaultValue: T, type: KClass<T>): LiveData<T> {
    val sharedPrefs = unbox()
    return sharedPrefs.preferenceLiveData(prefKey, defaultValue, type)
}
