package com.jalnoria.eber.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import com.jalnoria.eber.driver.models.singleton.CurrentTrip;

import app.media.PreferenceHelper;
import app.network.ApiClient;
import backend.Backend;
import luka.LukaServer;

/**
 * Runs the app against the stubs backend on this machine: the backend is started once, at the
 * address of the app's one server setting (the system property app.server.url, set by the build).
 */
public final class AppRun {
    static final Backend backend;
    /** The payment SDK's API, served by the same local server. */
    public static final LukaServer luka;

    static {
        try {
            backend = Backend.start(URI.create(System.getProperty("app.server.url")).getPort());
            luka = LukaServer.register(backend);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Retrofit hands callbacks to the main thread only on a VM it takes for Android.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private AppRun() {
    }

    /** The backend back at its seed data and the app's stored state cleared, for a test's start. */
    static void reset() {
        try {
            backend.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        PreferenceHelper.getInstance(context()).unbox().edit().clear().commit();
        ApiClient.baseUrl = "";
        CurrentTrip.getInstance().setScheduleTripDetail(null);
        CurrentTrip.getInstance().setPushId(null);
        CurrentTrip.getInstance().setCurrency(null);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity with the launcher's intent, as Android does. */
    static Activity launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names and brings it to the resumed state. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for the app's network and timer threads. */
    static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one, and starts that one as Android would. */
    static Activity next(Activity from) {
        waitUntil(() -> {
            // Intents for other apps (settings, store, browser) are passed over.
            while (shadowOf(from).peekNextStartedActivity() != null
                    && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        }, 10000);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The first view at or below v whose text is the given text, else null. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
