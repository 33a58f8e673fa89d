/*
 * Receives Firebase Cloud Messaging pushes for the driver app and turns them into system
 * notifications, in-app or global broadcasts and activity launches, and sends a new device token
 * to the backend when Firebase issues one. onMessageReceived copies the message's data map, title
 * and parsed "extraParam" JSON into instance fields, then lets handleDataMessage try to consume
 * the message. If it does not, handleNotificationCode chooses a localized text, a tap target and a
 * broadcast action for the push code. The notification helpers read those shared fields, so they
 * only make sense after onMessageReceived has filled them for the current message. Texts come from
 * string resources named after the push code, looked up through a context wrapped with the saved
 * language.
 */
package com.jalnoria.eber.driver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;

import com.jalnoria.eber.driver.models.datamodels.ScheduleTripDetail;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.modules.auth_document.presentation.NotificationClickReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.obtafen.lukasdk.R;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.AppDataManager;

import app.media.AppLog;
import app.media.LocaleHelper;
import app.media.PreferenceHelper;
import app.media.ToastUtils;

public class FcmMessagingService extends FirebaseMessagingService {
    /**
     * Assigned at the start of every onMessageReceived; sendLocalBroadcast and
     * broadcastScheduleTrip use it, so they can only run after a message has arrived.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * timer, userName and amount are read with optString, so a missing key gives an empty string;
     * they are null only when the message has no extraParam. They fill the message templates for
     * codes 321 and 381.
     */
    String timer;
    String userName;
    String amount;
    /**
     * Holds the data "title" of the current message; handleNotificationCode overwrites it for
     * codes 381 and 500–511 before showing, and showNotification uses it only when changeTitle is
     * true.
     */
    String notificationTitle;
    /**
     * Data map of the last received message; handleDataMessage reads its "id" and
     * broadcastScheduleTrip forwards and parses its "extraParam".
     */
    private Map<String, String> messageData;
    /**
     * Parsed "extraParam", or null when the message had none; the chat branch of showNotification
     * and the 382 branch of handleDataMessage read it.
     */
    private JSONObject extraParams;

    /**
     * Sends an intent with no extras through LocalBroadcastManager, so only receivers registered
     * in this app process get it, unlike broadcastAction.
     */
    private void sendLocalBroadcast(String pAction) {
        Intent mIntent = new Intent(pAction);
        localBroadcastManager.sendBroadcast(mIntent);
    }

    // pActivity: 1 = splash screen, 2 = main screen, 3 = chat screen
    private void showNotification(final String pMsg, boolean changeTitle, int pActivity, int index) {
        // Builds a back stack for the tap target chosen by pActivity, then posts it under the
        // fixed id 2688, so each call replaces the previous notification of this kind. When
        // pActivity is outside 1–3, or the chat intent cannot be built, it returns and nothing is
        // posted. The title is notificationTitle when changeTitle is true and the app name
        // otherwise.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        Intent intent;
        switch (pActivity) {
            case 1:
                intent = new Intent(this, SplashScreenActivity.class);
                // Together these flags make a tap start a fresh task with the splash screen as its
                // only entry.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                stackBuilder.addNextIntent(intent);
                break;
            case 2:
                // Pushes the parent activities declared for SplashScreenActivity in the manifest,
                // so Back from the main screen goes through them.
                stackBuilder.addParentStack(SplashScreenActivity.class);
                intent = new Intent(this, MainDrawerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The receiving activity reads these extras; activity_id is 1 whichever pActivity
                // led here.
                intent.putExtra("is_from_notification", true);
                intent.putExtra("activity_id", 1);
                stackBuilder.addNextIntent(intent);
                break;
            case 3:
                stackBuilder.addParentStack(SplashScreenActivity.class);
                // The main screen sits under the chat screen, so Back from chat returns to it.
                stackBuilder.addNextIntent(new Intent(this, MainDrawerActivity.class));
                try {
                    // getString throws when "trip_id" or "user_name" is missing, and extraParams
                    // is null when the push had no extraParam; either way the catch drops the
                    // whole notification.
                    Intent chatIntent = ChatActivity.createChatIntent(this, extraParams.getString("trip_id"), extraParams.getString("user_name"));
                    chatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    stackBuilder.addNextIntent(chatIntent);
                } catch (Throwable ex) {
                    return;
                }

                break;
            default:
                return;
        }
        // From Android 12 a pending intent must state its mutability. On every version,
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent.
        int pendingIntentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 is shared by all three targets.
        PendingIntent pi1 = stackBuilder.getPendingIntent(0, pendingIntentFlag);
        Notification notification;

        // This method only names the channel and does not create it.
        String channelId = "Riderydriver2019";

        // The Context-only Notification.Builder constructor does not take a channel, so the
        // channel id is set separately below on Android 8 and later.
        Notification.Builder builder = new Notification.Builder(this).setColor(ResourcesCompat.getColor(getResources(), com.ridery.conductores.R.color.color_app_theme_dark, null)).setContentTitle(changeTitle ? notificationTitle : getResources().getString(R.string.app_name)).setContentText(pMsg).setAutoCancel(true).setSmallIcon(getNotificationIcon()).setContentIntent(pi1).setPriority(Notification.PRIORITY_DEFAULT).setVisibility(Notification.VISIBILITY_PUBLIC).setCategory("msg");
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(channelId);
        }
        // From Android 8 sound and lights belong to the channel, so the user's sound setting is
        // applied through builder defaults only on older versions.
        if (PreferenceHelper.getInstance(this).isNotificationSoundOn() && Build.VERSION.SDK_INT < 26) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        }
        notification = builder.build();
        mNotificationManager.notify(2688, notification);
    }


    /**
     * Global broadcast through Context.sendBroadcast, so receivers outside this app can get it as
     * well as receivers inside it; only codes 207 and 208 use it.
     */
    private void broadcastAction(final String pAction) {
        Intent intentBroadcastFromService = new Intent(pAction);
        sendBroadcast(intentBroadcastFromService);
    }

    /**
     * Sends the session token, provider id and new device token as a JSON body, asynchronously
     * through Retrofit. If building the JSON throws, the error is logged and no request is made.
     */
    private void registerDeviceToken(final String pToken) {
        JSONObject object = new JSONObject();
        try {
            object.accumulate("token", PreferenceHelper.getInstance(this).getSessionToken());
            object.accumulate("provider_id", PreferenceHelper.getInstance(this).getProviderId());
            object.accumulate("device_token", pToken);
            ApiClient.getRetrofit().create(ApiService.class).updateDeviceToken(ApiClient.jsonBody(object)).enqueue(new Callback<IsSuccessResponse>() {
                // checkResponse decides whether the body can be used; the server's message or
                // error code is then shown as a toast from the service context.
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    if (AppDataManager.getInstance().checkResponse(response)) {
                        if (response.body().isSuccess()) {
                            ToastUtils.showSuccessToast(response.body().getMessage(), FcmMessagingService.this);
                        } else {
                            ToastUtils.showErrorToast(response.body().getErrorCode(), FcmMessagingService.this);
                        }
                    }
                }

                // A network failure is only logged; the call is not retried here.
                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    AppLog.logError(FcmMessagingService.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.logWarning("FCM Token Refresh", e);
        }
    }

    /**
     * Unlike the other helpers, a tap sends a broadcast to NotificationClickReceiver instead of
     * opening an activity. The id 0 means each error replaces the previous error notification
     * without touching ids 2688 and 2667. The title comes from notificationTitle, which
     * handleNotificationCode sets just before calling this.
     */
    private void showErrorNotification(String pMsg) {
        PendingIntent contentIntent = createClickPendingIntent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Riderydriver2019").setColor(ResourcesCompat.getColor(getResources(), com.ridery.conductores.R.color.color_app_theme_dark, null)).setContentTitle(notificationTitle).setContentText(pMsg).setSmallIcon(getNotificationIcon()).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0, builder.build());
    }

    /**
     * Wraps the base context with the saved language, so getString and getIdentifier in this
     * service return that language's texts whatever the system locale is.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base, PreferenceHelper.getInstance(base).getLanguage()));
    }

    /**
     * The order matters: every shared field is filled before either handler runs, because both
     * read them.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        AppLog.log("FcmMessagingService", "From:" + remoteMessage.getFrom());
        AppLog.log("FcmMessagingService", "Data:" + remoteMessage.getData());
        AppLog.log("FcmMessagingService", "Title:" + remoteMessage.getData().get("title"));
        Log.d("FcmMessagingService", "onMessageReceived: " + new Gson().toJson(remoteMessage.getData()));
        // A null or empty id leaves nothing to dispatch once handleDataMessage declines.
        String strCode = remoteMessage.getData().get("id");
        messageData = remoteMessage.getData();
        notificationTitle = remoteMessage.getData().get("title");
        // Without this key all four fields are cleared below, so values from an earlier message
        // are not used for this one.
        if (remoteMessage.getData().get("extraParam") != null) {
            try {
                extraParams = new JSONObject(remoteMessage.getData().get("extraParam"));
                timer = extraParams.optString("timer");
                userName = extraParams.optString("user");
                amount = extraParams.optString("amount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            extraParams = null;
            timer = null;
            userName = null;
            amount = null;
        }

        // True only for ids 382 and 383 that were consumed. For example, id "205" gets false and
        // goes to handleNotificationCode("205"). A 382 push whose data and extraParam both lack
        // title or body also gets false, reaches the default case and shows the raw text "382".
        if (handleDataMessage(remoteMessage)) {
            return;
        }
        if (strCode != null && !strCode.isEmpty()) {
            handleNotificationCode(strCode);
        }
    }

    /**
     * The token is always stored in preferences but is sent to the backend only when a session
     * token is stored (non-null).
     */
    @Override
    public void onNewToken(final String pToken) {
        super.onNewToken(pToken);
        AppLog.log(FcmMessagingService.class.getSimpleName(), "FCM Token Refresh = " + pToken);
        PreferenceHelper.getInstance(this).setDeviceToken(pToken);
        if (PreferenceHelper.getInstance(this).getSessionToken() != null) {
            registerDeviceToken(pToken);
        }
    }

    /**
     * Clears the saved trip state, then restarts MainActivity as the root of a new cleared task; a
     * Service context needs FLAG_ACTIVITY_NEW_TASK to start an activity. Only code 230 calls it.
     */
    public void openMainActivity() {
        PreferenceHelper.getInstance(this).clearTripState();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Posts under id 2667, so it sits next to showNotification's 2688 instead of replacing it.
     * Then it may also open the main screen at once, depending on the foreground flag in
     * preferences. Only code 201 calls it.
     */
    private void showTripNotification(String pMsg) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MainDrawerActivity.class);
        // A new action on each call makes this intent unequal to earlier ones, so the system does
        // not match an older pending intent with the same request code 90.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("is_from_notification", true);
        int pendingIntentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pi = PendingIntent.getActivity(this, 90, intent, pendingIntentFlag);
        Notification notification;

        String channelId = "Riderydriver2019";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId).setColor(ResourcesCompat.getColor(getResources(), com.ridery.conductores.R.color.color_app_theme_dark, null)).setContentTitle(getResources().getString(R.string.app_name)).setContentText(pMsg).setAutoCancel(true).setSmallIcon(getNotificationIcon()).setContentIntent(pi).setPriority(5).setVisibility(Notification.VISIBILITY_PUBLIC).setCategory("msg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        if (PreferenceHelper.getInstance(this).isNotificationSoundOn() && Build.VERSION.SDK_INT < 26) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        }
        notification = builder.build();
        mNotificationManager.notify(2667, notification);
        // When the app is not in the foreground, the main screen is started at once as well as the
        // notification being posted; when it is, only a log line is written.
        if (!PreferenceHelper.getInstance(this).isAppInForeground()) {
            Intent mIntent = new Intent(this, MainDrawerActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mIntent.putExtra("is_from_notification", true);
            startActivity(mIntent);
        } else {
            AppLog.log("FcmMessagingService", "getIsMainScreenVisible true");
        }
    }

    /**
     * Every notification in this service uses this one small icon.
     */
    private int getNotificationIcon() {
        return com.ridery.conductores.R.drawable.ic_stat_logo;
    }

    /**
     * Handles pushes that carry their own title and body and returns true when it consumed the
     * message. Code 382 records the sent time and opens the message center if a session token
     * exists, otherwise the splash screen. It gets title and body from the data map first, then
     * from extraParams for missing ones, and only when extraParams is null from the notification
     * payload.
     */
    private boolean handleDataMessage(RemoteMessage message) {
        String pushType = messageData.get("id");
        if (pushType == null) {
            return false;
        }
        switch (pushType) {
            case "383":
                // consumed without showing a notification
                return true;
            case "382":
                // getSentTime is in milliseconds since the epoch, which is what Date expects.
                PreferenceHelper.getInstance(this).putLastNotificationDate(new Date(message.getSentTime()), true);
                String title = messageData.get("title");
                String body = messageData.get("body");
                AppLog.log("FcmMessagingService", String.format("title: %s; body: %s", title, body));

                Class activityClass;
                // TextUtils.isEmpty treats null and an empty token alike, so both lead to the
                // splash screen.
                if (!TextUtils.isEmpty(PreferenceHelper.getInstance(getApplicationContext()).getSessionToken())) {
                    activityClass = MessageCenterActivity.class;
                } else {
                    activityClass = SplashScreenActivity.class;
                }
                Intent notificationIntent = new Intent(getApplicationContext(), activityClass);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(SplashScreenActivity.class);
                stackBuilder.addNextIntent(notificationIntent);

                RemoteMessage.Notification notification = message.getNotification();
                // Defaults that only the notification payload can replace, and only when
                // extraParams is null.
                int notificationId = 2688;
                int visibility = Notification.VISIBILITY_PUBLIC;
                int priority = Notification.PRIORITY_DEFAULT;
                // When extraParams exists, the notification payload is ignored even if present,
                // and priority, visibility and id keep their defaults.
                if (extraParams != null) {
                    if (title == null) {
                        try {
                            title = extraParams.getString("title");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Returning false sends the message on to handleNotificationCode with
                            // "382".
                            return false;
                        }
                    }
                    if (body == null) {
                        try {
                            body = extraParams.getString("body");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return false;
                        }
                    }

                    AppLog.log("FcmMessagingService", String.format("A; title: %s; body: %s", title, body));
                } else if (notification != null) {
                    title = notification.getTitle();
                    body = notification.getBody();

                    AppLog.log("FcmMessagingService", String.format("B; title: %s; body: %s", title, body));

                    if (notification.getNotificationPriority() != null) {
                        priority = notification.getNotificationPriority();
                    }
                    if (notification.getVisibility() != null) {
                        visibility = notification.getVisibility();
                    }
                    if (notification.getNotificationCount() != null) {
                        // The payload's count becomes the id, so payloads with different counts
                        // show as separate notifications.
                        notificationId = notification.getNotificationCount();
                    }
                }
                int pendingIntentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                PendingIntent notificationPendingIntent = stackBuilder.getPendingIntent(0, pendingIntentFlag);
                // A different channel from the other helpers; it is created below with high
                // importance.
                String channelId = "RideryMessages";

                final Notification.Builder builder = new Notification.Builder(this)
                        .setColor(ResourcesCompat.getColor(getResources(), com.ridery.conductores.R.color.color_app_theme_dark, null))
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSmallIcon(getNotificationIcon())
                        .setContentIntent(notificationPendingIntent)
                        .setPriority(priority)
                        .setVisibility(visibility)
                        .setCategory(Notification.CATEGORY_MESSAGE);

                final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                // Creating a channel whose id already exists does not change its importance, so
                // the user's later changes to it stay in effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelName = "Messages";
                    NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableVibration(true);
                    channel.enableLights(true);
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId(channelId);
                } else if (PreferenceHelper.getInstance(this).isNotificationSoundOn()) {
                    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
                }
                // The message id is the tag, so two messages with the same notificationId still
                // show separately; a null message id acts as no tag.
                notificationManager.notify(message.getMessageId(), notificationId, builder.build());
                AppLog.log("FcmMessagingService", String.format("Message sent; title: %s; body: %s", title, body));
                return true;
            default:
                return false;
        }
    }

    /**
     * Each case picks the text from getLocalizedMessage, a tap target (1 splash, 2 main, 3 chat)
     * and usually a local broadcast action. Some cases broadcast before notifying and some after.
     * Codes 381 and 500–511 build their texts from fixed resources instead, and 400 does nothing.
     */
    private void handleNotificationCode(final String pPushCode) {
        switch (pPushCode) {
            // The only code that uses showTripNotification; it first sets "new_trip" in the
            // "notifications" preferences, which apply writes asynchronously.
            case "201":
                AppLog.log("FcmMessagingService", "PROVIDER_HAVE_NEW_TRIP");
                getApplicationContext().getSharedPreferences("notifications", Context.MODE_PRIVATE).edit().putBoolean("new_trip", true).apply();
                showTripNotification(getLocalizedMessage(pPushCode));
                sendLocalBroadcast("eber.provider.PROVIDER_HAVE_NEW_TRIP");
                break;
            case "205":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.USER_CANCEL_TRIP");
                break;
            case "207":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                // Codes 207 and 208 go out as global broadcasts, the rest as local ones.
                broadcastAction("eber.provider.PROVIDER_APPROVED");
                break;
            case "208":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                broadcastAction("eber.provider.PROVIDER_DECLINE");
                break;
            case "210":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.USER_DESTINATION_UPDATE");
                break;
            case "211":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.PAYMENT_CASH");
                break;
            case "212":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.PAYMENT_CARD");
                break;
            case "221":
                // The chat target needs "trip_id" and "user_name" in extraParam; without them
                // nothing is shown for this code.
                showNotification(getLocalizedMessage(pPushCode), false, 3, 0);
                break;
            case "230":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                // The notification is posted first; openMainActivity then clears trip state and
                // restarts MainActivity.
                openMainActivity();
                break;
            case "232":
                sendLocalBroadcast("eber.provider.TRIP_ACCEPTED_BY_ANOTHER_PROVIDER");
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                break;
            case "236":
                sendLocalBroadcast("eber.provider.ACTION_ASSIGNED_TRIP");
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                break;
            case "241":
                sendLocalBroadcast("eber.provider.PROVIDER_TRIP_END");
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                break;
            case "242":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("android.provider.Telephony.ACTION_PROVIDER_OFFLINE");
                break;
            case "303":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.PAYMENT_ZELLE");
                break;
            case "304":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.PAYMENT_PAGO_MOVIL");
                break;
            case "306":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_WALLET");
                break;
            case "307":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_WALLET_CASH");
                break;
            case "308":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_WALLET_CARD");
                break;
            case "309":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_WALLET_ZELLE");
                break;
            case "310":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_WALLET_PAGO_MOVIL");
                break;
            case "312":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_ADMIN_CANCEL_TRIP");
                break;
            case "313":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_CORPORATE");
                break;
            case "314":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_PAGO_MOVIL_AUTO");
                break;
            case "315":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_WALLET_PAGO_MOVIL_AUTO");
                break;
            case "316":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.PAYMENT_LUKA_CARD");
                break;
            case "317":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_WALLET_LUKA_CARD");
                break;
            case "320":
                // broadcastScheduleTrip stores the trip detail and push id in CurrentTrip before
                // broadcasting, so receivers can read them when the broadcast arrives.
                broadcastScheduleTrip("eber.provider.ADMIN_ASSIGN_TRIP");
                showNotification(getLocalizedMessage(pPushCode), false, 2, 1);
                break;
            case "321":
                broadcastScheduleTrip("eber.provider.NOTIFY_FOR_SCHEDULE_TRIP");
                // MessageFormat puts timer into the resource template; timer is null when the push
                // had no extraParam, and MessageFormat then writes the word null.
                String strNotify = MessageFormat.format(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_321), timer);
                showNotification(strNotify, false, 2, 2);
                break;
            case "322":
                sendLocalBroadcast("eber.provider.NOTIFY_FOR_SCHEDULE_TRIP_BUSY");
                showNotification(getLocalizedMessage(pPushCode), false, 2, 3);
                break;
            case "324":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_USER_TRIP_ACCEPTED");
                break;
            case "325":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_USER_TRIP_REJECTED");
                break;
            case "350":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.PAYMENT_POS");
                break;
            case "351":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_WALLET_POS");
                break;
            case "352":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                break;
            case "353":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_APPROVED");
                break;
            case "354":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_REJECTED");
                break;
            case "381":
                // The only case that passes changeTitle true: the title is built from amount and
                // the body from userName, so both follow the extraParam rules above.
                notificationTitle = MessageFormat.format(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_381_TITLE), amount);
                String msg = MessageFormat.format(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_381), userName);
                showNotification(msg, true, 2, 0);
                break;
            // Code 400 is consumed with no notification and no broadcast.
            case "400":
                break;
            case "401":
                // Code 401 shows the same localized text as code 312 but sends its own broadcast
                // action.
                showNotification(getLocalizedMessage("312"), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_UPDATED_TRIP");
                break;
            case "420":
                broadcastScheduleTrip("eber.provider.ADMIN_UNASSIGN_TRIP");
                showNotification(getLocalizedMessage(pPushCode), false, 2, 1);
                break;
            case "440":
                showNotification(getLocalizedMessage(pPushCode), false, 1, 0);
                sendLocalBroadcast("eber.provider.ACTION_PAYMENT_PROMO_CODE_100");
                break;
            case "500":
                // Codes 500–511 take title and body from fixed resources. notificationTitle is set
                // first because showErrorNotification reads it.
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_500_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_500));
                break;
            case "502":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_502_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_502));
                break;
            case "503":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_503_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_503));
                break;
            case "504":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_504_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_504));
                break;
            case "505":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_505_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_505));
                break;
            case "506":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_506_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_506));
                break;
            case "507":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_507_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_507));
                break;
            case "508":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_508_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_508));
                break;
            case "509":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_509_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_509));
                break;
            case "510":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_510_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_510));
                break;
            case "511":
                notificationTitle = getString(com.ridery.conductores.R.string.PUSH_MESSAGE_511_TITLE);
                showErrorNotification(getResources().getString(com.ridery.conductores.R.string.PUSH_MESSAGE_511));
                break;
            default:
                // Unknown codes are not looked up, so the raw code becomes the text; for example
                // "999" shows "999".
                showNotification(pPushCode, false, 1, 0);
                break;
        }
    }

    /**
     * A broadcast to NotificationClickReceiver with request code 0; it is immutable on Android 12
     * and later and uses FLAG_UPDATE_CURRENT on older versions.
     */
    private PendingIntent createClickPendingIntent() {
        Intent notificationIntent = new Intent(this, NotificationClickReceiver.class);
        int intentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

        return PendingIntent.getBroadcast(this, 0,
                notificationIntent, intentFlag);
    }

    /**
     * Builds the resource name from the code and resolves it in this package. getIdentifier
     * returns 0 when no such string exists, and getString(0) throws NotFoundException, so the code
     * itself comes back. For example "205" gives the text of PUSH_MESSAGE_205, while a code with
     * no resource comes back unchanged.
     */
    private String getLocalizedMessage(String pReturnMsg) {
        try {
            String localeName = "PUSH_MESSAGE_" + pReturnMsg;
            int localeId = getResources().getIdentifier(localeName, "string", getPackageName());
            pReturnMsg = getResources().getString(localeId);
        } catch (Resources.NotFoundException e) {
            // no localized text for this code, the code itself is returned
        }
        return pReturnMsg;
    }

    /**
     * Forwards the raw extraParam string as an extra, parses it with Gson into a
     * ScheduleTripDetail, stores that and the push id in CurrentTrip, then broadcasts locally.
     * Gson returns null for a null string, so a push without extraParam stores a null detail.
     */
    private void broadcastScheduleTrip(String pAction) {
        Intent intentBroadcase = new Intent(pAction);
        intentBroadcase.putExtra("extraParam", messageData.get("extraParam"));
        CurrentTrip.getInstance().setScheduleTripDetail(new Gson().fromJson(messageData.get("extraParam"), ScheduleTripDetail.class));
        CurrentTrip.getInstance().setPushId(messageData.get("id"));
        localBroadcastManager.sendBroadcast(intentBroadcase);
    }
}
