/*
 * Drives the trip screen of MainDrawerActivity through a trip created on the test backend for
 * driver prov_0001. setUp logs in, points ApiClient.clientId at the socket server, releases the
 * socket helper and stores the trip id, so each test's activity opens on that trip. Tests first
 * set is_provider_status and other fields on the backend's trip map to open at a given step. The
 * helpers look up the trip screen by tag and return null while it or a view is not shown, so waits
 * can poll until the screen catches up. Statuses seen: 1 after accept, 2 after arrive, 6 after
 * start, 9 after end.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jalnoria.eber.driver.fragments.MapFragment;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.PreferenceHelper;
import app.media.SocketHelper;
import app.network.ApiClient;

/**
 * The trip screen against the stubs backend: a trip requested for the logged-in driver, answered,
 * then moved through its states to the invoice, with the trip room's updates and the trip's
 * location on the socket.
 */
@RunWith(AppRun.Runner.class)
public class TripFragmentTest {
    private PreferenceHelper preferences;
    private Map<String, Object> trip;

    @Before
    public void setUp() {
        preferences = DriverSession.logIn("prov_0001");
        ApiClient.clientId = AppRun.backend.sockets().url();
        // Released so the activity opens a socket to this backend rather than reuse one that
        // already exists.
        SocketHelper.getInstance().release();
        trip = AppRun.backend.trips.request("prov_0001", "user_0001", "Plaza Venezuela", List.of(10.500, -66.883),
                "Altamira", List.of(10.496, -66.849));
        preferences.putTripId((String) trip.get("_id"));
    }

    private static MainDrawerActivity start() {
        return DriverSession.start(MainDrawerActivity.class);
    }

    private static Fragment fragment(MainDrawerActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The text of a view of the trip screen while it is shown, else null. */
    private static String text(MainDrawerActivity activity, int id) {
        Fragment tripFragment = fragment(activity, "trip_fragment");
        // Null when the fragment, its view or the view with that id is missing.
        TextView view = tripFragment == null || tripFragment.getView() == null ? null : tripFragment.getView().findViewById(id);
        // isShown is false when the view or any parent is not visible, so hidden views read as
        // null; the first test relies on this for tvThirdPartyName before accepting.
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
        // The third-party fields are set before start; the passenger's name is expected on
        // tvThirdPartyName only after accepting.
        trip.put("is_third_party_trip", true);
        trip.put("third_party_username", "Luisa Tercero");
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> "Carla Rider".equals(text(activity, R.id.tvPassenger)), 10000);
        assertEquals("Plaza Venezuela", text(activity, R.id.tvSourceAddress));
        assertEquals("Altamira", text(activity, R.id.tvDestinationAddress));
        assertEquals(null, text(activity, R.id.tvThirdPartyName));

        click(activity, R.id.btnAcceptRequest);
        AppRun.waitUntil(() -> activity.getString(R.string.text_trip_arrived).equals(text(activity, R.id.btnTripStatus)), 10000);
        assertEquals(1, status());
        assertEquals("Plaza Venezuela", text(activity, R.id.tvTripAddress));
        // The trip was asked for someone else: the screen names who travels.
        assertEquals("Luisa Tercero", text(activity, R.id.tvThirdPartyName));
    }

    @Test
    public void rejectLeavesTheDriverOnTheMap() {
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> text(activity, R.id.tvPassenger) != null, 10000);

        click(activity, R.id.btnRejectRequest);
        AppRun.waitUntil(() -> fragment(activity, "MapFragmentDriver") != null, 10000);
        // Rejecting clears provider_id, records the driver in rejected_provider_ids and empties
        // the stored trip id.
        assertEquals("", trip.get("provider_id"));
        assertEquals(List.of("prov_0001"), trip.get("rejected_provider_ids"));
        assertEquals("", preferences.getTripId());
    }

    @Test
    public void countdownRunningOutRejects() {
        // Three seconds to answer; the shown value can be below 3, since time may pass before it
        // is read.
        AppRun.backend.trips.responseSeconds = 3;
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> text(activity, R.id.tvRequestTimer) != null, 10000);
        int shown = Integer.parseInt(text(activity, R.id.tvRequestTimer));
        assertTrue(shown > 0 && shown <= 3);

        // Moves the main looper's clock one second past the shown count, so the countdown runs out
        // without waiting in real time.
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
        // Base price 2.0 and the straight-line distance beyond the first km at 0.8 a km.
        assertTrue(((Number) trip.get("total")).doubleValue() > 2.0);
    }

    @Test
    public void aStopOfATwoStopTripIsReachedBeforeTheEnd() {
        trip.put("is_provider_status", 2);
        trip.put("is_multi_stop", true);
        // Each leg is copied into a HashMap so the backend can write its status into it; a bare
        // Map.of result could not be changed.
        Map<String, Object> first = new HashMap<>(Map.of("source_address", "Plaza Venezuela", "sourceLocation", List.of(10.500, -66.883),
                "destination_address", "Chacao", "destinationLocation", List.of(10.497, -66.853), "index", 0));
        Map<String, Object> last = new HashMap<>(Map.of("source_address", "Chacao", "sourceLocation", List.of(10.497, -66.853),
                "destination_address", "Altamira", "destinationLocation", List.of(10.496, -66.849), "index", 1));
        trip.put("routes", List.of(first, last));
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> activity.getString(R.string.text_trip_start).equals(text(activity, R.id.btnTripStatus)), 10000);

        click(activity, R.id.btnTripStatus);
        // Start on a multi-stop trip shows stop reached, points the address at the first stop and
        // marks the first leg departured.
        AppRun.waitUntil(() -> activity.getString(R.string.text_stop_reached).equals(text(activity, R.id.btnTripStatus)), 10000);
        assertEquals("Chacao", text(activity, R.id.tvTripAddress));
        assertEquals("departured", first.get("status"));

        click(activity, R.id.btnTripStatus);
        // Reaching the stop marks the first leg arrived and the last departured, and the screen
        // moves to status 6 with the end button.
        AppRun.waitUntil(() -> activity.getString(R.string.text_trip_end).equals(text(activity, R.id.btnTripStatus)), 10000);
        assertEquals("Altamira", text(activity, R.id.tvTripAddress));
        assertEquals("arrived", first.get("status"));
        assertEquals("departured", last.get("status"));
        assertEquals(6, status());
    }

    @Test
    public void statusStepOutOfOrderIsRefused() {
        trip.put("is_provider_status", 1);
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> text(activity, R.id.btnTripStatus) != null, 10000);
        // Changed on the backend after the screen has drawn status 1, so what the screen shows is
        // now out of date.
        trip.put("is_provider_status", 6);
        trip.put("started_at_millis", System.currentTimeMillis());

        // The screen still offers "arrived"; the server has the trip started and refuses the step.
        click(activity, R.id.btnTripStatus);
        AppRun.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        // The refusal shows the error_code_421 message and the backend status stays 6.
        assertEquals(activity.getString(R.string.error_code_421), ShadowToast.getTextOfLatestToast());
        assertEquals(6, status());
    }

    @Test
    public void tripRoomUpdatesReachTheScreenAndACancelledTripLeavesIt() {
        trip.put("is_provider_status", 6);
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> "Altamira".equals(text(activity, R.id.tvTripAddress)), 10000);
        String tripId = (String) trip.get("_id");

        // Sent again until the driver's socket has joined the trip room.
        AppRun.waitUntil(() -> {
            // The update is sent inside the condition, so every poll repeats it.
            AppRun.backend.trips.update(tripId, Map.of("destination_address", "Chacao"));
            return "Chacao".equals(text(activity, R.id.tvTripAddress));
        }, 10000);

        // A cancel by the rider sends the driver back to the map, clears the stored trip id and
        // shows message_trip_cancel.
        AppRun.backend.trips.cancel(tripId, "is_trip_cancelled_by_user");
        AppRun.waitUntil(() -> fragment(activity, "MapFragmentDriver") != null, 10000);
        assertEquals("", preferences.getTripId());
        assertNotNull(AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.message_trip_cancel)));
    }

    @Test
    public void anAdminsCancelIsToldWhenTheTripScreenOpensAgain() {
        trip.put("is_provider_status", 2);
        // Cancelled before the activity starts, so the admin notice has to appear while the trip
        // is loaded on opening.
        AppRun.backend.trips.cancel((String) trip.get("_id"), "is_trip_cancelled_by_admin");
        // Location permissions are granted so the map fragment can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> fragment(activity, "MapFragmentDriver") != null, 10000);
        assertNotNull(AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.message_admin_trip_cancel)));
    }

    @Test
    public void theRiderIsCalledFromTheTrip() {
        trip.put("is_provider_status", 1);
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> activity.getString(R.string.text_call_rider).equals(text(activity, R.id.btnCallRider)), 10000);

        click(activity, R.id.btnCallRider);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        assertEquals("tel:+584140000001", dial.getDataString());
    }

    @Test
    public void locationFixesReachTheBackendDuringTheTrip() {
        trip.put("is_provider_status", 6);
        trip.put("started_at_millis", System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) AppRun.context().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.499);
        fix.setLongitude(-66.880);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager reports the fix as the GPS last known location, so the app
        // reads it without a real provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainDrawerActivity activity = start();
        // Waits for the backend trip to record at least one location and for the stored location
        // counter to reach 1.
        AppRun.waitUntil(() -> !((List<?>) trip.get("locations")).isEmpty() && preferences.getLocationUniqueId() == 1, 10000);
        List<?> first = (List<?>) ((List<?>) trip.get("locations")).get(0);
        // Points are stored latitude first: element 0 is 10.499.
        assertEquals(10.499, ((Number) first.get(0)).doubleValue(), 1e-6);
        assertEquals(fix.getLatitude(), activity.currentLocation.getLatitude(), 1e-6);
    }

    @Test
    public void tripWaitingForARetryIsOfferedOnTheMapAndReopened() {
        // Status -1 with no stored trip id: the trip is not opened directly and is instead offered
        // on the map screen in an AlertDialog.
        trip.put("is_provider_status", -1);
        preferences.putTripId("");
        // The map screen opens once the location may be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainDrawerActivity activity = start();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertTrue(fragment(activity, "MapFragmentDriver") instanceof MapFragment);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "Carla Rider".equals(text(activity, R.id.tvPassenger)), 10000);
        assertEquals(trip.get("_id"), preferences.getTripId());
    }
}
