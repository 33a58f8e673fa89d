package com.jalnoria.eber.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.jalnoria.eber.driver.models.singleton.CurrentTrip;

import app.media.PreferenceHelper;
import app.media.SocketHelper;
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

    /** How to close each screen and service the running test started, for when it ends. */
    private static final List<Runnable> started = new ArrayList<>();
    /** The controller of each screen the running test started, for recreating it. */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private AppRun() {
    }

    /**
     * Robolectric's runner, which at the end of each test, before it tears the app down, has the
     * test's AppRun (in the runner's sandbox) close what the test opened.
     */
    public static final class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
            try {
                bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(AppRun.class.getName())
                        .getDeclaredMethod("finish").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                super.afterTest(method, bootstrappedMethod);
            }
        }
    }

    /**
     * A test's end: the app's socket is closed and the requests still on their way are answered,
     * then the test's screens and services are destroyed, so that nothing of the test reaches the
     * next one. Public, as the runner calls it from outside the sandbox's class loader.
     */
    public static void finish() {
        SocketHelper.getInstance().release();
        settle();
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).run();
        }
        started.clear();
        controllers.clear();
        settle();
    }

    /** Waits until no request and no socket event of the app is on its way to the main looper. */
    private static void settle() {
        // OkHttp names the thread of a call in flight after its URL, and the socket's events run on
        // its EventThread: each posts to the main looper before that thread ends or is renamed.
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().map(Thread::getName)
                .noneMatch(name -> name.startsWith("OkHttp http") || name.equals("EventThread"))
                && shadowOf(Looper.getMainLooper()).isIdle(), 10000);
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
            started.add(controller::close);
            controllers.put(controller.setup().get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recreates a started screen from its saved state, as Android does on rotation, and returns the new one. */
    static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = controllers.remove(activity);
        controllers.put(controller.recreate().get(), controller);
        return controller.get();
    }

    /** Creates a service of the app, as Android does when it is started or bound. */
    static <T extends Service> T service(Class<T> type) {
        ServiceController<T> controller = Robolectric.buildService(type);
        started.add(controller::destroy);
        return controller.create().get();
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
