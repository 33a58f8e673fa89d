/*
 * Handles each location fix during a trip. It records the fix as the activity's current location
 * and builds a JSON payload with provider credentials, coordinates, trip id and location id. When
 * connected, it inserts the point through LocationRequestHelper with a LocationSendCallback that
 * later attaches the stored locations and emits the payload.
 */
package com.jalnoria.eber.driver.fragments;

import android.location.Location;

import app.listeners.SuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.location.LocationRequestHelper;

import app.media.AppLog;
import app.media.ConnectivityChecker;

class TripLocationListener implements SuccessListener<Location> {
    final TripLocationStarter starter;

    TripLocationListener(TripLocationStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Set before the null check, so a null fix also clears the activity's current location.
        this.starter.fragment.activity.currentLocation = location;
        if (location != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provider_id", this.starter.fragment.activity.preferenceHelper.getProviderId());
                jsonObject.put("token", this.starter.fragment.activity.preferenceHelper.getSessionToken());
                // Coordinates are sent as strings, and bearing is always 0.
                jsonObject.put("latitude", String.valueOf(location.getLatitude()));
                jsonObject.put("longitude", String.valueOf(location.getLongitude()));
                jsonObject.put("bearing", 0);
                jsonObject.put("trip_id", this.starter.fragment.activity.preferenceHelper.getTripId());
                // Falls back to 0 when no unique id is stored; insertLocation below reads
                // getLocationUniqueId without that check.
                jsonObject.put("location_unique_id", this.starter.fragment.activity.preferenceHelper.hasLocationUniqueId() ?
                        this.starter.fragment.activity.preferenceHelper.getLocationUniqueId() : 0);
                // When offline, nothing is inserted or emitted and this payload is dropped.
                if (ConnectivityChecker.getInstance().isConnected()) {
                    LocationRequestHelper.getInstance(this.starter.fragment.activity).insertLocation(location.getLatitude(), location.getLongitude(), this.starter.fragment.activity.preferenceHelper.getLocationUniqueId(), new LocationSendCallback(this, jsonObject));
                }
            } catch (JSONException e) {
                AppLog.handleException(this.starter.fragment.tag, e);
            }
        }
    }
}
