/*
 * Runs once insertLocation reports success: it fetches the stored locations through getLocations
 * and hands them, with the payload kept here, to LocationUploadCallback.
 */
package com.jalnoria.eber.driver.fragments;

import org.json.JSONObject;

import app.location.LocationRequestHelper;
import app.location.SuccessCallback;

class LocationSendCallback implements SuccessCallback {
    final TripLocationListener listener;
    final JSONObject payload;

    LocationSendCallback(TripLocationListener listener, JSONObject payload) {
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public void onSuccess() {
        LocationRequestHelper.getInstance(
                this.listener.starter.fragment.activity
        ).getLocations(new LocationUploadCallback(this));
    }
}
