/*
 * Feeds data-only push messages to FcmMessagingService, built through AppRun.service, and checks
 * what follows: notifications posted to NotificationManager, local and app-wide broadcasts,
 * started activities, and values left in preferences or the CurrentTrip singleton. setUp resets
 * the app, stores the driver's id and token, and registers one receiver that records four local
 * actions in order. receive() builds a RemoteMessage from key/value pairs and idles the main
 * looper, so work the service posts there has run before the assertions.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.modules.auth_document.presentation.NotificationClickReceiver;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.PreferenceHelper;
import app.network.ApiClient;

/** Push messages handed to the service as Firebase hands them, one test per family of codes. */
@RunWith(AppRun.Runner.class)
public class FcmMessagingServiceTest {
    private PreferenceHelper preferences;
    private FcmMessagingService service;
    /**
     * Local broadcast actions in arrival order; tests compare it with an exact list, so an extra
     * or missing broadcast fails them.
     */
    private final List<String> localBroadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        // No backend URL is set here; only the token test points ApiClient at the stubs backend.
        AppRun.reset();
        preferences = PreferenceHelper.getInstance(AppRun.context());
        preferences.putProviderId("prov_0001");
        preferences.putSessionToken("tok_prov_0001");
        service = AppRun.service(FcmMessagingService.class);
        IntentFilter filter = new IntentFilter();
        // Only these four actions are recorded; PROVIDER_APPROVED is checked through the
        // application shadow's broadcasts instead.
        for (String action : new String[] {"eber.provider.PROVIDER_HAVE_NEW_TRIP", "eber.provider.USER_CANCEL_TRIP",
                "eber.provider.ADMIN_ASSIGN_TRIP", "SHOW_MODAL_VEHICLE_LIST"}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(AppRun.context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                localBroadcasts.add(intent.getAction());
            }
        }, filter);
    }

    /**
     * Arguments come in key, value pairs; an odd count throws an index error on the last key.
     */
    private void receive(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        // Every message has the id m1, which the message-center test then uses as its notification
        // tag.
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com").setMessageId("m1").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks a posted notification up by tag and id; a null tag finds those posted without a tag.
     */
    private Notification notification(String tag, int id) {
        NotificationManager manager = (NotificationManager) AppRun.context().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(tag, id);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The last intent of a notification's tap: the screen it opens. */
    private static Intent tapTarget(Notification notification) {
        // A tap can carry a stack of intents; the last one is the screen that opens.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void newTokenIsStoredOnTheBackend() {
        // The backend URL minus its last character, as DriverSession.logIn sets it.
        ApiClient.baseUrl = AppRun.backend.url().substring(0, AppRun.backend.url().length() - 1);
        ApiClient.setLanguage("es");

        // The token is stored locally at once, but it reaches the backend asynchronously, hence
        // the wait.
        service.onNewToken("device-123");

        assertEquals("device-123", preferences.getDeviceToken());
        AppRun.waitUntil(() -> "device-123".equals(AppRun.backend.findProvider("_id", "prov_0001").get("device_token")), 10000);
    }

    @Test
    public void newTripShowsItsNotificationAndTellsTheMainScreen() {
        // Code 201 must post notification 2667 with its message, send exactly one local broadcast
        // and start MainDrawerActivity flagged as coming from a notification.
        receive("id", "201");

        assertEquals(service.getString(R.string.PUSH_MESSAGE_201), text(notification(null, 2667)));
        assertEquals(List.of("eber.provider.PROVIDER_HAVE_NEW_TRIP"), localBroadcasts);
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(MainDrawerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_from_notification", false));
    }

    @Test
    public void newTripFlagServesOneLaunchOnly() {
        // The location permissions are granted so the started screen can run its launch; after
        // that single launch, the new_trip entry must be gone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        receive("id", "201");

        AppRun.start(shadowOf(service).getNextStartedActivity());

        assertFalse(AppRun.context().getSharedPreferences("notifications", Context.MODE_PRIVATE).contains("new_trip"));
    }

    @Test
    public void tripCancelledByTheUserIsBroadcast() {
        receive("id", "205");

        assertEquals(List.of("eber.provider.USER_CANCEL_TRIP"), localBroadcasts);
        assertEquals(service.getString(R.string.PUSH_MESSAGE_205), text(notification(null, 2688)));
    }

    @Test
    public void approvalIsBroadcastToTheApp() {
        receive("id", "207");

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("eber.provider.PROVIDER_APPROVED", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void chatMessageOpensTheChatWithTripAndUser() {
        preferences.unbox().edit().putString("unique_id", "1001").commit();

        // extraParam is a JSON string; the tap target must carry its trip_id and user_name as
        // extras.
        receive("id", "221", "extraParam", "{\"trip_id\":\"trip_9\",\"user_name\":\"Carla\"}");

        Intent chat = tapTarget(notification(null, 2688));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("trip_9", chat.getStringExtra("tripId"));
        assertEquals("Carla", chat.getStringExtra("userName"));
    }

    @Test
    public void aSecondChatMessageOpensItsOwnTrip() {
        preferences.unbox().edit().putString("unique_id", "1001").commit();
        receive("id", "221", "extraParam", "{\"trip_id\":\"trip_9\",\"user_name\":\"Carla\"}");

        // The second chat push is looked up under the same id, 2688, and its tap must carry the
        // second trip rather than the first.
        receive("id", "221", "extraParam", "{\"trip_id\":\"trip_10\",\"user_name\":\"Luis\"}");

        Intent chat = tapTarget(notification(null, 2688));
        assertEquals("trip_10", chat.getStringExtra("tripId"));
        assertEquals("Luis", chat.getStringExtra("userName"));
    }

    @Test
    public void logoutPushForgetsTheTripAndOpensLogin() {
        preferences.putTripId("trip_9");

        receive("id", "230");

        // The trip id is cleared to the empty string; the login screen needs
        // FLAG_ACTIVITY_NEW_TASK because a service has no task of its own.
        assertEquals("", preferences.getTripId());
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void scheduledTripIsKeptForTheMainScreen() {
        // The scheduled trip arrives as JSON in extraParam and is parsed into the CurrentTrip
        // singleton together with the push code.
        receive("id", "320", "extraParam", "{\"_id\":\"sched_1\",\"source_address\":\"Altamira\",\"destination_address\":\"Chacao\",\"timer\":15}");

        assertEquals("sched_1", CurrentTrip.getInstance().getScheduleTripDetail().getId());
        assertEquals("320", CurrentTrip.getInstance().getPushId());
        assertEquals(List.of("eber.provider.ADMIN_ASSIGN_TRIP"), localBroadcasts);
        Intent main = tapTarget(notification(null, 2688));
        assertEquals(MainDrawerActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void messageCenterPushPostsItsNotification() {
        receive("id", "382", "title", "Aviso", "body", "Nuevo mensaje del equipo");

        // This notification is tagged with the message id, posted on the RideryMessages channel,
        // and sets the unread flag in preferences.
        Notification posted = notification("m1", 2688);
        assertEquals("Aviso", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nuevo mensaje del equipo", text(posted));
        assertEquals("RideryMessages", posted.getChannelId());
        assertEquals(MessageCenterActivity.class.getName(), tapTarget(posted).getComponent().getClassName());
        assertTrue(preferences.unbox().getBoolean("has_unread_messages", false));
    }

    @Test
    public void vehicleErrorTapReachesTheClickReceiver() throws PendingIntent.CanceledException {
        // Here the notification id is 0 and the tap is a broadcast to NotificationClickReceiver;
        // sending it must relay SHOW_MODAL_VEHICLE_LIST locally.
        receive("id", "503");

        Notification posted = notification(null, 0);
        assertEquals(service.getString(R.string.PUSH_MESSAGE_503_TITLE), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(shadowOf(posted.contentIntent).isBroadcast());
        assertEquals(NotificationClickReceiver.class.getName(), tapTarget(posted).getComponent().getClassName());

        posted.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SHOW_MODAL_VEHICLE_LIST"), localBroadcasts);
    }

    @Test
    public void unknownCodeShowsItsRawText() {
        // A code with no handling of its own shows the value of id itself as the notification
        // text.
        receive("id", "999");

        assertEquals("999", text(notification(null, 2688)));
    }
}
