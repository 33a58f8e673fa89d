/*
 * Sends a named analytics event through FirebaseAnalytics, letting a callback fill a fresh Bundle
 * first. A null callback sends no parameters, and exceptions are printed, not thrown.
 */
package app.media

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

fun Context.logEvent(event: String, callback: ResultCallback<Bundle>?) {
    FirebaseAnalytics.getInstance(this).logEvent(event, callback)
}

fun FirebaseAnalytics.logEvent(event: String, callback: ResultCallback<Bundle>?) {
    try {
        logEvent(event, if (callback != null) Bundle().also { callback.onResult(it) } else null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
