package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.media.PreferenceHelper;
import app.media.SocketHelper;
import app.network.ApiClient;

/** The main screen of a logged-in driver: going online, new trips over the socket, the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerActivityTest {
    private PreferenceHelper preferences;

    @Before
    public void setUp() {
        preferences = DriverSession.logIn("prov_0001");
        preferences.setDeviceToken("device-0001");
        ApiClient.clientId = AppRun.backend.sockets().url();
        SocketHelper.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    private static MainDrawerActivity startOnTheMap() {
        MainDrawerActivity activity = DriverSession.start(MainDrawerActivity.class);
        AppRun.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapFragmentDriver") != null, 10000);
        return activity;
    }

    @Test
    public void goingOnlineIsStoredOnTheBackend() {
        MainDrawerActivity activity = startOnTheMap();
        activity.getSupportFragmentManager().findFragmentByTag("MapFragmentDriver").requireView()
                .findViewById(R.id.btnGoOnline).performClick();

        AppRun.waitUntil(() -> "1".equals(String.valueOf(AppRun.backend.findProvider("_id", "prov_0001").get("is_active"))), 10000);
        assertEquals(1, preferences.getIsActive());
    }

    @Test
    public void tripRequestedOnTheBackendArrivesOverTheSocketAndOpens() {
        MainDrawerActivity activity = startOnTheMap();
        AppRun.waitUntil(() -> SocketHelper.getInstance().isConnected(), 10000);
        long joined = System.currentTimeMillis() + 1000;
        AppRun.waitUntil(() -> System.currentTimeMillis() > joined, 5000);

        Map<String, Object> trip = AppRun.backend.trips.request("prov_0001", "user_0001", "Plaza Venezuela",
                List.of(10.500, -66.883), "Altamira", List.of(10.496, -66.849));

        AppRun.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("trip_fragment") != null, 10000);
        assertEquals(trip.get("_id"), preferences.getTripId());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainDrawerActivity activity = startOnTheMap();
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        int[] items = {R.id.profile, R.id.history, R.id.settings, R.id.schedule, R.id.bankDetail, R.id.notification,
                R.id.favorite};
        Class<?>[] screens = {ProfileV2Activity.class, TripHistoryActivity.class, SettingActivity.class,
                NewBookingActivity.class, BankDetailActivity.class, MessageCenterActivity.class, AccountHealthActivity.class};
        for (int i = 0; i < items.length; i++) {
            header.findViewById(items[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
