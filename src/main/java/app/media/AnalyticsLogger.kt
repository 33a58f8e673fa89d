/*
 * Logs an analytics event from a static, Java-callable method, using an empty Bundle when none is
 * given and printing any exception instead of throwing.
 */
package app.media

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger {
    companion object {
        @JvmStatic
        fun logEvent(event: String, firebaseAnalytics: FirebaseAnalytics, bundle: Bundle?) {
            try {
                firebaseAnalytics.logEvent(event, bundle ?: Bundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
