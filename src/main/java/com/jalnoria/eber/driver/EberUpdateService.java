/*
 * Turns the start action into a foreground notification plus GPS updates registered on this
 * service as LocationListener, and the stop action into removing the notification and stopping.
 * Each fix is first saved as the last location in PreferenceHelper, then sent as a JSON object
 * with the provider id and token through the shared SocketHelper socket. onDestroy unregisters the
 * listener, and binding hands out a LocalBinder whose getService returns this instance.
 */
package com.jalnoria.eber.driver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ridery.conductores.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppLog;
import app.media.PreferenceHelper;
import app.media.SocketHelper;

/**
 * The driver's foreground service while on duty. "com.eber.action.startforeground" starts the
 * location updates, each fix going to the server over the socket; a mock fix is also broadcast as
 * "GPSLocationUpdates" for the fake-GPS check. "com.eber.action.stopforeground" stops it.
 */
public class EberUpdateService extends Service implements LocationListener {
    /**
     * A single binder per service instance, so every bound client receives the same object.
     */
    private final IBinder binder = new LocalBinder();
    private LocationManager locationManager;

    public class LocalBinder extends Binder {
        public EberUpdateService getService() {
            return EberUpdateService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action does nothing, and START_NOT_STICKY asks the system not
        // to recreate the service with a null intent after killing it.
        if (intent != null && "com.eber.action.stopforeground".equals(intent.getAction())) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
        } else if (intent != null && "com.eber.action.startforeground".equals(intent.getAction())) {
            // The notification id is fixed at 1, so a repeated start action updates the same
            // notification instead of adding a second one.
            startForeground(1, buildNotification());
            requestLocationUpdates();
        }
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not add another, so repeating this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("Riderydriver2019",
                    getString(R.string.text_trip_status), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, "Riderydriver2019")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.msg_online))
                .setSmallIcon(R.drawable.ic_marker)
                .build();
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Asks for a GPS fix every 5000 ms with a 0 m minimum distance, so time alone drives
            // updates. Callbacks arrive on the main looper because onStartCommand runs on the main
            // thread.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 0f, this);
        } catch (SecurityException e) {
            // Without location permission the request throws SecurityException, which is only
            // logged. The service then stays in the foreground and receives no fixes.
            AppLog.handleException(EberUpdateService.class.getSimpleName(), e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        // The fix is stored before the JSON is built. A JSONException below is only logged, and
        // the partly filled object is still emitted.
        preferenceHelper.putLastLocation(location.getLatitude(), location.getLongitude());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("latitude", location.getLatitude());
            jsonObject.put("longitude", location.getLongitude());
            jsonObject.put("bearing", location.getBearing());
        } catch (JSONException e) {
            AppLog.handleException(EberUpdateService.class.getSimpleName(), e);
        }
        SocketHelper.getInstance().getSocket().emit(SocketHelper.UPDATE_LOCATION_EVENT, jsonObject);
        // Only mock-provider fixes are broadcast. setPackage limits delivery to receivers in this
        // app, and the Location goes along as a Parcelable extra.
        if (location.isFromMockProvider()) {
            sendBroadcast(new Intent("GPSLocationUpdates").setPackage(getPackageName()).putExtra("location", location));
        }
    }

    @Override
    public void onDestroy() {
        // locationManager stays null when the start action never arrived, because then no request
        // was made.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
