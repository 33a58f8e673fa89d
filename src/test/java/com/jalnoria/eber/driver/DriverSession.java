package com.jalnoria.eber.driver;

import android.app.Activity;
import android.content.Intent;

import app.media.PreferenceHelper;
import app.network.ApiClient;

/** A logged-in driver of the stubs backend, and the screens started for that driver. */
final class DriverSession {

    private DriverSession() {
    }

    /** The backend at its seed, the app's state cleared, then the session of the seeded driver. */
    static PreferenceHelper logIn(String providerId) {
        AppRun.reset();
        PreferenceHelper preferences = PreferenceHelper.getInstance(AppRun.context());
        preferences.putProviderId(providerId);
        preferences.putSessionToken(String.valueOf(AppRun.backend.findProvider("_id", providerId).get("token")));
        String url = AppRun.backend.url();
        ApiClient.baseUrl = url.substring(0, url.length() - 1);
        ApiClient.setLanguage("es");
        return preferences;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Class<T> screen) {
        return (T) AppRun.start(new Intent(AppRun.context(), screen));
    }
}
