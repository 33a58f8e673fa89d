package app.media;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.listeners.SuccessListener;

/**
 * The driver's location from the GPS: while an activity is attached and resumed, each new fix goes
 * to the listener; getLastLocation answers once with the last known fix.
 */
public class ApprovalHelper {
    private static final long MIN_TIME_MS = 5000;

    public interface ApprovalListener {
        void onLocationChanged(Location location);
    }

    private final Context context;
    private final LocationManager locationManager;
    private Activity activity;
    private ApprovalListener listener;
    private boolean updating;

    private final LocationListener locationListener = location -> {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    };

    public ApprovalHelper(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ApprovalListener listener) {
        this.listener = listener;
    }

    /** Starts the updates (once) when an activity is attached and location is permitted. */
    @SuppressLint("MissingPermission")
    public void resume() {
        if (activity != null && !updating && hasPermission()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, 0f,
                    locationListener, Looper.getMainLooper());
            updating = true;
        }
    }

    /** Stops the updates and detaches the activity. */
    public void release() {
        locationManager.removeUpdates(locationListener);
        updating = false;
        activity = null;
    }

    @SuppressLint("MissingPermission")
    public void getLastLocation(Context context, SuccessListener<Location> successListener) {
        successListener.onLocationChanged(hasPermission()
                ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null);
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
