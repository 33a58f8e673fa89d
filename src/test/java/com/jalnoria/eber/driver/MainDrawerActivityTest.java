/*
 * Exercises the main screen of a logged-in driver against the in-process backend, its socket
 * server and Robolectric shadows of location, services and dialogs. setUp logs in, points the
 * socket client at the backend, grants the location permissions and binds a real EberUpdateService
 * instance, so the screen's bind reaches it. Tests that need a fix then call
 * runServiceAndSendAFix, which hands the start intent to the service and simulates a GPS location.
 * backendState reads the provider record, so checks see what the app reported, not only what it
 * shows. The scheduled-trip JSON feeds both the sheet test and the push-message test.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.jalnoria.eber.driver.fragments.BindingBottomSheet;
import com.jalnoria.eber.driver.models.datamodels.ScheduleTripDetail;
import com.jalnoria.eber.driver.modules.bank_accounts.BankAccountsActivity;
import com.jalnoria.eber.driver.modules.categories.CategoryActivity;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
 * The main screen of a logged-in driver: going online and offline with the location service, a
 * mock fix, new trips over the socket, the scheduled-trip sheet, the drawer.
 */
@RunWith(AppRun.Runner.class)
public class MainDrawerActivityTest {
    /**
     * One scheduled trip with its pick-up and drop-off as route stops; its id is that of the
     * seeded sched_0002 record, and it also serves as the push message's payload.
     */
    private static final String SCHEDULED = "{\"_id\":\"sched_0002\",\"source_address\":\"Las Mercedes\","
            + "\"destination_address\":\"El Hatillo\",\"created_at\":\"2030-01-16T09:30:00.000Z\",\"routeDestinations\":["
            + "{\"address\":\"Las Mercedes\",\"location\":{\"latitude\":10.48,\"longitude\":-66.86},\"status\":\"SourceAddress\"},"
            + "{\"address\":\"El Hatillo\",\"location\":{\"latitude\":10.42,\"longitude\":-66.82},\"status\":\"DestinationAddress\"}]}";
    private PreferenceHelper preferences;
    /** The location service the screen binds; Android starts it with the intent the screen sends. */
    private EberUpdateService service;

    @Before
    public void setUp() {
        // logIn returns the preference store that the tests then use to set and read the active
        // flag, the trip id and the support contact.
        preferences = DriverSession.logIn("prov_0001");
        preferences.setDeviceToken("device-0001");
        ApiClient.clientId = AppRun.backend.sockets().url();
        SocketHelper.getInstance().release();
        // The fine, coarse and background location permissions are granted up front, so the screen
        // never stops to request them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        service = AppRun.service(EberUpdateService.class);
        // Binding to the service's component returns this instance's binder, so the screen and the
        // test share one service object.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(AppRun.context(), EberUpdateService.class), service.onBind(null));
    }

    private static MainDrawerActivity startOnTheMap() {
        MainDrawerActivity activity = DriverSession.start(MainDrawerActivity.class);
        AppRun.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapFragmentDriver") != null, 10000);
        return activity;
    }

    private static Button goOnlineButton(MainDrawerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("MapFragmentDriver").requireView().findViewById(R.id.btnGoOnline);
    }

    private static Object backendState(String key) {
        return AppRun.backend.findProvider("_id", "prov_0001").get(key);
    }

    /** Android runs the service the screen started, and the GPS gives it a fix. */
    private void runServiceAndSendAFix(boolean mock) {
        // The bind comes first, then the start with its action.
        Intent[] started = new Intent[1];
        // Started-service intents without an action are passed over until one with an action
        // arrives; the one-slot array holds it because a lambda cannot assign a local variable.
        AppRun.waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && started[0].getAction() != null, 10000);
        // Robolectric does not run a started service by itself, so the test calls onStartCommand
        // with the captured intent.
        service.onStartCommand(started[0], 0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(AppRun.context(), EberUpdateService.class);
        // Listing the service as running in the activity manager lets code that checks for a
        // running service find it.
        shadowOf((ActivityManager) AppRun.context().getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.5);
        fix.setLongitude(-66.9);
        fix.setTime(System.currentTimeMillis());
        // The mock flag picks the path: a real fix is reported to the backend, while a mock fix
        // stops the service.
        fix.setMock(mock);
        // The coordinates 10.5 and -66.9 are what the backend must then hold as the provider's
        // location.
        shadowOf((LocationManager) AppRun.context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Waits for the screen to stop a service, and names it. */
    private static String stoppedService() {
        Intent[] stopped = new Intent[1];
        // Same capture idiom as above; the stopped intent's component class names the service that
        // ended.
        AppRun.waitUntil(() -> (stopped[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null, 10000);
        return stopped[0].getComponent().getClassName();
    }

    @Test
    public void goingOnlineStartsTheLocationServiceAndGoingOfflineStopsIt() {
        MainDrawerActivity activity = startOnTheMap();
        // The online button is pressed only once the socket is connected.
        AppRun.waitUntil(() -> SocketHelper.getInstance().isConnected(), 10000);
        goOnlineButton(activity).performClick();
        // is_active is compared as a string, so a numeric 1 and a string "1" in the backend both
        // match.
        AppRun.waitUntil(() -> "1".equals(String.valueOf(backendState("is_active"))), 10000);

        runServiceAndSendAFix(false);
        // The fix reaches the backend as a two-item list, latitude then longitude.
        AppRun.waitUntil(() -> List.of(10.5, -66.9).equals(backendState("location")), 10000);
        assertEquals(activity.getString(R.string.text_go_offline), goOnlineButton(activity).getText().toString());

        goOnlineButton(activity).performClick();
        assertEquals(EberUpdateService.class.getName(), stoppedService());
        // Going offline stops the service and sets the backend flag to 0 by the time the stop is
        // seen.
        assertEquals("0", String.valueOf(backendState("is_active")));
        assertEquals(activity.getString(R.string.text_go_online), goOnlineButton(activity).getText().toString());
    }

    @Test
    public void aMockFixStopsTheLocationServiceAndTheDriverStaysOnlineOnBothSides() {
        // The driver starts online on both the device and the backend, so the test checks that a
        // mock fix leaves both online.
        preferences.putIsActive(1);
        AppRun.backend.findProvider("_id", "prov_0001").put("is_active", 1);
        MainDrawerActivity activity = startOnTheMap();

        runServiceAndSendAFix(true);
        assertEquals(EberUpdateService.class.getName(), stoppedService());
        // The backend still holds the mock fix's coordinates and keeps is_active at 1.
        assertEquals(List.of(10.5, -66.9), backendState("location"));
        assertEquals(1, backendState("is_active"));
        assertEquals(activity.getString(R.string.text_go_offline), goOnlineButton(activity).getText().toString());
    }

    @Test
    public void tripRequestedOnTheBackendArrivesOverTheSocketAndOpens() {
        MainDrawerActivity activity = startOnTheMap();
        AppRun.waitUntil(() -> SocketHelper.getInstance().isConnected(), 10000);
        // Waits one more second after connecting, so the trip is emitted well after the socket
        // connected.
        long joined = System.currentTimeMillis() + 1000;
        AppRun.waitUntil(() -> System.currentTimeMillis() > joined, 5000);

        // Creating the trip on the backend sends it to the driver over the socket; the trip
        // fragment then opens and the trip's id becomes the stored trip id.
        Map<String, Object> trip = AppRun.backend.trips.request("prov_0001", "user_0001", "Plaza Venezuela",
                List.of(10.500, -66.883), "Altamira", List.of(10.496, -66.849));

        AppRun.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("trip_fragment") != null, 10000);
        assertEquals(trip.get("_id"), preferences.getTripId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void supportOffersWhatsAppWhenTheSettingsGiveItsNumber() {
        MainDrawerActivity activity = startOnTheMap();
        // A support number with no support link makes the negative button open a chat URL built
        // from that number.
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
        // The three arrays are parallel: header item i opens screen i, whose toolbar must show
        // title i; a title of 0 skips the toolbar checks for that screen.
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
            // Intents with no component are passed over until the explicit intent for the next
            // screen.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity screen = AppRun.start(next);
            // Keeps the bank-accounts web view, so its URL, built from the session token, provider
            // id and language, is checked after the loop.
            if (screen instanceof BankAccountsActivity) accounts = screen.findViewById(R.id.webView);
            if (titles[i] == 0) continue;
            Toolbar toolbar = screen.findViewById(R.id.toolbar);
            assertEquals(screen.getString(titles[i]), toolbar.getTitle().toString());
            for (int c = 0; c < toolbar.getChildCount(); c++) {
                if (toolbar.getChildAt(c) instanceof ImageButton) toolbar.getChildAt(c).performClick(); // the back arrow
            }
            // Clicking the toolbar's navigation button must finish the screen.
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
        // Finds the backend's own sched_0002 record, so the test can watch the fields the backend
        // writes into it.
        for (Object o : (List<?>) AppRun.backend.data().get("scheduled_trips")) {
            if ("sched_0002".equals(((Map<?, ?>) o).get("_id"))) scheduled = (Map<String, Object>) o;
        }
        // Parses the shared JSON with the app's Gson instance into the same model type the sheet
        // is given.
        ScheduleTripDetail detail = ApiClient.getGson().fromJson(SCHEDULED, ScheduleTripDetail.class);

        activity.showScheduleRequestDialog(detail, false);
        // Cancel on the sheet leads the backend to set accept_modal_seen on the record.
        sheet().btnCancel.performClick();
        // Copied into an effectively final local, so the lambdas below can read it.
        Map<String, Object> trip = scheduled;
        AppRun.waitUntil(() -> Boolean.TRUE.equals(trip.get("accept_modal_seen")), 10000);

        activity.showScheduleRequestDialog(detail, false);
        // Accept on the sheet leads the backend to set provider_id to an empty string.
        sheet().btnAccept.performClick();
        AppRun.waitUntil(() -> "".equals(trip.get("provider_id")), 10000);
    }

    @Test
    public void aScheduledTripStartingNowOpensOnTheTripScreenAndRunsToItsInvoice() {
        // Delivers a push message carrying the scheduled trip as extraParam before the screen
        // starts, so the screen shows the scheduled-trip sheet when it opens.
        AppRun.service(FcmMessagingService.class).onMessageReceived(new RemoteMessage.Builder(
                "x@fcm.googleapis.com").setData(Map.of("id", "321", "extraParam", SCHEDULED)).build());
        MainDrawerActivity activity = startOnTheMap();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BindingBottomSheet, 10000);

        // "Entendido": the trip screen shows the scheduled trip's pick-up, then each step of the trip.
        sheet().btnSkip.performClick();
        View screen = activity.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.withText(screen, "Las Mercedes, Caracas") != null, 10000);
        // Each step's button appears only after the previous step, so each is waited for before it
        // is clicked; the last ends the trip and the screen shows the invoice heading with the
        // trip's number.
        for (int step : new int[] {R.string.text_trip_arrived, R.string.text_trip_start, R.string.text_trip_end}) {
            AppRun.waitUntil(() -> AppRun.withText(screen, activity.getString(step)) != null, 10000);
            AppRun.withText(screen, activity.getString(step)).performClick();
        }
        AppRun.waitUntil(() -> AppRun.withText(screen, "Viaje #502") != null, 10000);
    }

    @SuppressWarnings("unchecked")
    private static NewScheduleRequestDialogBinding sheet() {
        // Casts the latest dialog to the schedule-request sheet, so callers must have just shown
        // that sheet.
        return ((BindingBottomSheet<NewScheduleRequestDialogBinding>) ShadowDialog.getLatestDialog()).getBinding();
    }
}
