package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnoria.eber.driver.fragments.MapFragment;
import com.jalnoria.eber.driver.fragments.TripFragment;
import com.jalnoria.eber.driver.models.datamodels.TripDetailOnSocket;
import com.ridery.conductores.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.location.LocationRequestHelper;
import app.media.PreferenceHelper;
import app.network.ApiClient;

/**
 * The trip screen against the stubs backend: a trip requested for the logged-in driver, answered,
 * then moved through its states to the invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class TripFragmentTest {
    private PreferenceHelper preferences;
    private Map<String, Object> trip;

    @Before
    public void setUp() {
        preferences = PreferenceHelper.getInstance(AppRun.context());
        preferences.unbox().edit().clear().commit();
        preferences.putProviderId("prov_0001");
        preferences.putSessionToken("tok_prov_0001");
        ApiClient.baseUrl = AppRun.backend.url().substring(0, AppRun.backend.url().length() - 1);
        AppRun.backend.trips.responseSeconds = 30;
        trip = AppRun.backend.trips.request("prov_0001", "user_0001", "Plaza Venezuela", List.of(10.500, -66.883),
                "Altamira", List.of(10.496, -66.849));
        preferences.putTripId((String) trip.get("_id"));
    }

    @After
    public void tearDown() {
        AppRun.backend.trips.responseSeconds = 30;
    }

    private MainDrawerActivity start() {
        return Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
    }

    private static Fragment fragment(MainDrawerActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(MainDrawerActivity activity, int id) {
        Fragment trip = fragment(activity, "trip_fragment");
        TextView view = trip == null || trip.getView() == null ? null : trip.getView().findViewById(id);
        return view != null && view.isShown() ? view.getText().toString() : null;
    }

    private static void click(MainDrawerActivity activity, int id) {
        fragment(activity, "trip_fragment").requireView().findViewById(id).performClick();
    }

    private int status() {
        return ((Number) trip.get("is_provider_status")).intValue();
    }

    @Test
    public void requestShowsRiderAndAcceptOpensTheTrip() {
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> "Carla Rider".equals(text(activity, R.id.tvPassenger)), 10000);
        assertEquals("Plaza Venezuela", text(activity, R.id.tvSourceAddress));
        assertEquals("Altamira", text(activity, R.id.tvDestinationAddress));

        click(activity, R.id.btnAcceptRequest);
        AppRun.waitUntil(() -> activity.getString(R.string.text_trip_arrived).equals(text(activity, R.id.btnTripStatus)), 10000);
        assertEquals(1, status());
        assertEquals("Plaza Venezuela", text(activity, R.id.tvTripAddress));
    }

    @Test
    public void rejectLeavesTheDriverOnTheMap() {
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> text(activity, R.id.tvPassenger) != null, 10000);

        click(activity, R.id.btnRejectRequest);
        AppRun.waitUntil(() -> fragment(activity, "MapFragmentDriver") != null, 10000);
        assertEquals("", trip.get("provider_id"));
        assertEquals(List.of("prov_0001"), trip.get("rejected_provider_ids"));
        assertEquals("", preferences.getTripId());
    }

    @Test
    public void countdownRunningOutRejects() {
        AppRun.backend.trips.responseSeconds = 3;
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> text(activity, R.id.tvRequestTimer) != null, 10000);
        int shown = Integer.parseInt(text(activity, R.id.tvRequestTimer));
        assertTrue(shown > 0 && shown <= 3);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(shown + 1));
        AppRun.waitUntil(() -> fragment(activity, "MapFragmentDriver") != null, 10000);
        assertEquals("", trip.get("provider_id"));
    }

    @Test
    public void arrivedStartedAndEndedReachTheBackendAndEndOpensTheInvoice() {
        trip.put("is_provider_status", 1);
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> activity.getString(R.string.text_trip_arrived).equals(text(activity, R.id.btnTripStatus)), 10000);

        click(activity, R.id.btnTripStatus);
        AppRun.waitUntil(() -> activity.getString(R.string.text_trip_start).equals(text(activity, R.id.btnTripStatus)), 10000);
        assertEquals(2, status());

        click(activity, R.id.btnTripStatus);
        AppRun.waitUntil(() -> activity.getString(R.string.text_trip_end).equals(text(activity, R.id.btnTripStatus)), 10000);
        assertEquals(6, status());
        assertEquals("Altamira", text(activity, R.id.tvTripAddress));

        click(activity, R.id.btnTripStatus);
        AppRun.waitUntil(() -> fragment(activity, "invoice_fragment") != null, 10000);
        assertEquals(9, status());
        assertTrue(((Number) trip.get("total")).doubleValue() > 2.0);
    }

    @Test
    public void statusStepOutOfOrderIsRefused() {
        trip.put("is_provider_status", 1);
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> text(activity, R.id.btnTripStatus) != null, 10000);
        trip.put("is_provider_status", 6);
        trip.put("started_at_millis", System.currentTimeMillis());

        // The screen still shows "arrived"; the server has the trip started and refuses the step.
        click(activity, R.id.btnTripStatus);
        AppRun.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals(6, status());
    }

    @Test
    public void socketUpdateShowsTheChangedTripAndACancelledTripLeaves() {
        trip.put("is_provider_status", 6);
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> "Altamira".equals(text(activity, R.id.tvTripAddress)), 10000);
        TripFragment tripFragment = (TripFragment) fragment(activity, "trip_fragment");
        TripDetailOnSocket update = new TripDetailOnSocket();
        update.setTripUpdated(true);

        trip.put("destination_address", "Chacao");
        tripFragment.onTripDetail(update);
        AppRun.waitUntil(() -> "Chacao".equals(text(activity, R.id.tvTripAddress)), 10000);

        trip.put("provider_id", "");
        tripFragment.onTripDetail(update);
        AppRun.waitUntil(() -> fragment(activity, "MapFragmentDriver") != null, 10000);
    }

    @Test
    public void runningTripStoresItsLocationFixesForUpload() {
        trip.put("is_provider_status", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) AppRun.context().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.499);
        fix.setLongitude(-66.880);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> activity.currentLocation != null, 10000);
        JSONArray[] stored = new JSONArray[1];
        LocationRequestHelper.getInstance(activity).getLocations(result -> stored[0] = result);
        assertEquals(10.499, stored[0].optJSONArray(stored[0].length() - 1).optDouble(0), 1e-6);
    }

    @Test
    public void retryOnTheMapGoesBackToTheWaitingTrip() {
        preferences.putTripId("");
        MainDrawerActivity activity = start();
        MapFragment map = (MapFragment) fragment(activity, "MapFragmentDriver");
        map.showRetryDialog((String) trip.get("_id"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "Carla Rider".equals(text(activity, R.id.tvPassenger)), 10000);
        assertEquals(trip.get("_id"), preferences.getTripId());
    }
}
