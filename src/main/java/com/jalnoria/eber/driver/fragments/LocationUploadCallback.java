/*
 * Receives the JSONArray from getLocations and stores it under "location" in the payload held by
 * LocationSendCallback, changing that shared object. It then sends the payload through the trip
 * fragment's emitSocketEvent. On a JSONException it logs under the fragment's tag and emits
 * nothing.
 */
package com.jalnoria.eber.driver.fragments;

import org.json.JSONArray;
import org.json.JSONException;

import app.location.JsonResultCallback;
import app.media.AppLog;

class LocationUploadCallback implements JsonResultCallback {
    final LocationSendCallback sendCallback;

    LocationUploadCallback(LocationSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void onResult(JSONArray jSONArray) {
        try {
            this.sendCallback.payload.put("location", jSONArray);
            this.sendCallback.listener.starter.fragment.emitSocketEvent(this.sendCallback.payload);
        } catch (JSONException e) {
            AppLog.handleException(this.sendCallback.listener.starter.fragment.tag, e);
        }
    }
}
