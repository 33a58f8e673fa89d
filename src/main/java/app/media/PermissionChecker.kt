/*
 * Reports whether location permission is held, choosing which permissions to check by the running
 * API level.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Encapsulates platform-specific checks for required permission states.
 */
class PermissionChecker(private val context: Context) {

    fun hasLocationPermission(): Boolean {
        // Below Android 10, both coarse and fine location must be granted; from Android 10 on,
        // only background location is checked. none{} is true only if every listed permission is
        // granted.
        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        return permissions.none { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
    }
}
