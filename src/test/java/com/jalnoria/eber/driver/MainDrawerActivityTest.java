package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.jalnoria.eber.driver.fragments.BindingBottomSheet;
import com.jalnoria.eber.driver.models.datamodels.ScheduleTripDetail;
import com.jalnoria.eber.driver.modules.bank_accounts.BankAccountsActivity;
import com.jalnoria.eber.driver.modules.categories.CategoryActivity;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.media.PreferenceHelper;
import app.media.SocketHelper;
import app.media.SupportDialogs;
import app.network.ApiClient;
import app.ui.binding.DialogSheetConfirmBinding;
import app.ui.binding.NewScheduleRequestDialogBinding;

/**
 * The main screen of a logged-in driver: going online, a location fix while online, new trips over
 * the socket, the scheduled-trip sheet, the drawer.
 */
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
    public void locationFixWhileOnlineReachesTheBackend() {
        startOnTheMap();
        AppRun.waitUntil(() -> SocketHelper.getInstance().isConnected(), 10000);
        Robolectric.buildService(EberUpdateService.class, new Intent().setAction("com.eber.action.startforeground"))
                .create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.5);
        fix.setLongitude(-66.9);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) AppRun.context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        AppRun.waitUntil(() -> List.of(10.5, -66.9).equals(AppRun.backend.findProvider("_id", "prov_0001").get("location")), 10000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void supportOffersWhatsAppWhenTheSettingsGiveItsNumber() {
        MainDrawerActivity activity = startOnTheMap();
        preferences.putSupportContact("584120000000");
        preferences.putSupportContactLink(null);
        SupportDialogs.INSTANCE.showSupportOptions();

        ((BindingBottomSheet<DialogSheetConfirmBinding>) ShadowDialog.getLatestDialog()).getBinding().btnNegative.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://wa.me/584120000000", next.getDataString());
    }

    @Test
    public void drawerItemsOpenTheirScreensWithTheirTitleAndBackArrow() {
        MainDrawerActivity activity = startOnTheMap();
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        int[] items = {R.id.profile, R.id.history, R.id.settings, R.id.schedule, R.id.bankDetail, R.id.notification,
                R.id.favorite, R.id.tvBankAccounts, R.id.tvCategory};
        Class<?>[] screens = {ProfileV2Activity.class, TripHistoryActivity.class, SettingActivity.class,
                NewBookingActivity.class, BankDetailActivity.class, MessageCenterActivity.class, AccountHealthActivity.class,
                BankAccountsActivity.class, CategoryActivity.class};
        WebView accounts = null;
        int[] titles = {0, R.string.text_menu_history, R.string.text_menu_settings, R.string.text_menu_schedule,
                R.string.text_menu_bank_detail, R.string.text_menu_notifications, R.string.text_account_health,
                R.string.text_bank_accounts, 0};
        for (int i = 0; i < items.length; i++) {
            header.findViewById(items[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity screen = AppRun.start(next);
            if (screen instanceof BankAccountsActivity) accounts = screen.findViewById(R.id.webView);
            if (titles[i] == 0) continue;
            Toolbar toolbar = screen.findViewById(R.id.toolbar);
            assertEquals(screen.getString(titles[i]), toolbar.getTitle().toString());
            for (int c = 0; c < toolbar.getChildCount(); c++) {
                if (toolbar.getChildAt(c) instanceof ImageButton) toolbar.getChildAt(c).performClick(); // the back arrow
            }
            assertTrue(screen.isFinishing());
        }
        assertEquals("https://webview.example/providers/payment-methods?token=tok_prov_0001&provider_id=prov_0001&lang=es",
                shadowOf(accounts).getLastLoadedUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scheduledTripSheetAcceptsAndRejectsOnTheBackend() {
        MainDrawerActivity activity = startOnTheMap();
        Map<String, Object> scheduled = null;
        for (Object o : (List<?>) AppRun.backend.data().get("scheduled_trips")) {
            if ("sched_0002".equals(((Map<?, ?>) o).get("_id"))) scheduled = (Map<String, Object>) o;
        }
        ScheduleTripDetail detail = ApiClient.getGson().fromJson("{\"_id\":\"sched_0002\",\"source_address\":\"Las Mercedes\","
                + "\"destination_address\":\"El Hatillo\",\"created_at\":\"2030-01-16T09:30:00.000Z\",\"routeDestinations\":["
                + "{\"address\":\"Las Mercedes\",\"location\":{\"latitude\":10.48,\"longitude\":-66.86},\"status\":\"SourceAddress\"},"
                + "{\"address\":\"El Hatillo\",\"location\":{\"latitude\":10.42,\"longitude\":-66.82},\"status\":\"DestinationAddress\"}]}",
                ScheduleTripDetail.class);

        activity.showScheduleRequestDialog(detail, false);
        sheet().btnCancel.performClick();
        Map<String, Object> trip = scheduled;
        AppRun.waitUntil(() -> Boolean.TRUE.equals(trip.get("accept_modal_seen")), 10000);

        activity.showScheduleRequestDialog(detail, false);
        sheet().btnAccept.performClick();
        AppRun.waitUntil(() -> "".equals(trip.get("provider_id")), 10000);
    }

    @SuppressWarnings("unchecked")
    private static NewScheduleRequestDialogBinding sheet() {
        return ((BindingBottomSheet<NewScheduleRequestDialogBinding>) ShadowDialog.getLatestDialog()).getBinding();
    }
}
