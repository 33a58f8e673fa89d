/*
 * Sets up the driver app process at startup: language for API calls, the Luka SDK, Zendesk
 * messaging, a process-lifecycle observer that stores whether the app is in the background, and
 * activity callbacks. When the main drawer activity is created, it subscribes once to a socket
 * event named after the provider id. Each new-trip payload from that socket is posted to a
 * Handler, which saves the trip id and timers and then broadcasts locally. The session field must
 * be set in onCreate before any lifecycle callback or socket message reads it.
 */
package com.jalnoria.eber.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.media.AppLog;
import app.media.PreferenceHelper;
import app.media.SocketHelper;
import app.network.ApiClient;

import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.obtafen.lukasdk.Luka;
import com.obtafen.lukasdk.LukaApiBuilder;
import com.obtafen.lukasdk.LukaApp;
import com.obtafen.lukasdk.services.auth.LukaAuthCredentials;

import zendesk.android.Zendesk;
import zendesk.messaging.android.DefaultMessagingFactory;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

public class EberDriver extends BaseApplication implements LukaApp, LifecycleEventObserver {

    private PreferenceHelper session;
    private TripHandler tripHandler;
    /**
     * Stays true after the first subscription, so later creations of the main drawer activity do
     * not connect or subscribe again.
     */
    private boolean socketSubscribed;
    private boolean activityPaused;

    private static void onZendeskInitSuccess(Zendesk result) {
        Log.d("ZENDESK", "Initialization successful");
    }

    private static void onZendeskInitFailure(Throwable error) {
        Log.d("ZENDESK", "Messaging failed to initialize", error);
    }
    @Override
    public LukaAuthCredentials getLukaCredentials() {
        return new LukaAuthCredentials("LUKA_USERNAME", "LUKA_PASSWORD");
    }




    /**
     * Receives process-wide events from ProcessLifecycleOwner, not events from single activities.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Process back in the foreground clears the flag, process stopped sets it
        if (event.getTargetState() == Lifecycle.State.RESUMED) {
            session.setAppInBackground(false);
        } else if (event.getTargetState() == Lifecycle.State.CREATED) {
            session.setAppInBackground(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Handler is built here in onCreate, so it is bound to the main thread's looper, and
        // socket callbacks are delivered on that thread.
        tripHandler = new TripHandler(this);
        // The session must be assigned before the observer and callbacks below are registered,
        // because both read it.
        session = PreferenceHelper.getInstance(getApplicationContext());
        ApiClient.setLanguage(String.valueOf(session.getLanguage()));

        Luka.initialize(this);

        LifecycleOwner appProcessLifecycleOwner = ProcessLifecycleOwner.get();
        // Registration may at once deliver events up to the process's current state, so this runs
        // after the session is set.
        appProcessLifecycleOwner.getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
               // Activities other than MainDrawerActivity do not start the trip subscription.
               if(activity instanceof MainDrawerActivity){
                    listenForNewTrips();
               }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityPaused = false;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityPaused = true;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        Zendesk.initialize(this,
                "eyJzZXR0aW5nc191cmwiOiJodHRwczovL3JpZGVyeTk4MjQuemVuZGVzay5jb20vbW9iaWxlX3Nka19hcGkvc2V0dGluZ3MvMDFIWUJNWk5GU1Y3Q0U0QTRaMzZER1paREEuanNvbiJ9",
                EberDriver::onZendeskInitSuccess,
                EberDriver::onZendeskInitFailure,
                new DefaultMessagingFactory());

    }


    @Override
    public void onLukaBuild(LukaApiBuilder builder) {
        builder.useTestingApi(false);
    }

    public void listenForNewTrips() {
        // With an empty session token or provider id, nothing happens and the flag stays false, so
        // a later MainDrawerActivity creation tries again.
        if (!TextUtils.isEmpty(session.getSessionToken())
                && !TextUtils.isEmpty(session.getProviderId())&&!socketSubscribed) {
            this.socketSubscribed = true;
            SocketHelper mSocketHelper = SocketHelper.getInstance();
            mSocketHelper.setProviderRoom(session.getProviderId());
            mSocketHelper.connect();
            // The single quotes are part of the event name, so provider id p7 gives
            // 'get_new_request_p7'.
            final String event = String.format("'%s%s'", "get_new_request_",
                    session.getProviderId());
            Log.d("Socketnew", event);
            // Removing listeners for this event first keeps a single listener, so one payload is
            // not handled twice.
            SocketHelper.getInstance().getSocket().off(event);
            SocketHelper.getInstance().getSocket().on(event, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    AppLog.log("SocketNew", "new_trip2");
                    // The socket calls back on its own thread, so the payload is passed to
                    // tripHandler instead of being handled here.
                    if (args != null) {
                        JSONObject jsonObject = (JSONObject) args[0];
                        Message msg = tripHandler.obtainMessage();
                        msg.obj = jsonObject;
                        tripHandler.sendMessage(msg);
                    }
                }
            });
        }
    }


    /**
     * Static nested class that holds the application explicitly. Each message carries one trip
     * JSON object in obj.
     */
    private static class TripHandler extends Handler {
        private EberDriver driver;
        public TripHandler(EberDriver driver) {
            this.driver=driver;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject = (JSONObject) msg.obj;
            // Missing keys fall back to an empty trip id and to zero for both timers, and these
            // defaults are still stored.
            String tripId = jsonObject.optString("trip_id", "");
            int time_left_to_respond_trip = jsonObject.optInt("time_left_to_responds_trip", 0);
            int time_left_to_accept_reject_trip = jsonObject.optInt("time_left_to_accept_reject_trip", 0);
            CurrentTrip.getInstance().setTimeLeft(time_left_to_respond_trip);
            CurrentTrip.getInstance().setWaitingRespondTimeLeft(time_left_to_accept_reject_trip);
            driver.session.putTripId(tripId);

            AppLog.log("SocketNew", "new_trip " + tripId);
            // The trip data is saved either way, but listeners are told of the new trip only when
            // the device token and session token are both present.
            if (!TextUtils.isEmpty(driver.session.getDeviceToken())
                    && !TextUtils.isEmpty(driver.session.getSessionToken())) {
                LocalBroadcastManager.getInstance(driver).sendBroadcast(new Intent("eber.provider.PROVIDER_HAVE_NEW_TRIP"));
            }

        }

    }
}
