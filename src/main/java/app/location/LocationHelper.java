package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import app.listeners.SuccessListener;

/**
 * Reads the device's location for the trip screen.
 */
public class LocationHelper {
    private final Context context;

    public LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Runs the callback only while the app holds the fine location permission. */
    public void whenLocationReady(SuccessCallback callback) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            callback.onSuccess();
        }
    }

    /** Hands the newest last known fix of the enabled providers to the listener, or null. */
    @SuppressLint("MissingPermission")
    public void getLastLocation(Context context, SuccessListener<Location> listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        listener.onLocationChanged(newest);
    }
}
