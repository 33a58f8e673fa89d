/*
 * Runs the driver's main screen: a navigation drawer around one content frame, which shows the
 * map, trip, invoice or feedback fragment, plus a set of modal dialogs that guard permissions,
 * fake locations and accessibility auto-clicks. onCreate wires the receivers, Stripe, the settings
 * fetch and the notification channels, then startLocationIfPermitted leads to checkInitialState,
 * which picks the trip fragment or the map fragment. Server replies from fetchCurrentTrip,
 * hideTripModal and setProviderActive write the trip id to preferences. joinTripRoom then
 * subscribes socketListener, which hands parsed payloads to the registered TripDetailCallback on
 * the UI thread. Scheduled-trip pushes arrive through the CurrentTrip singleton or onNewIntent and
 * are shown only once a MapFragment is added. A foreground location service is bound from onStart
 * or from the permission results, and unbound in onPause.
 */
package com.jalnoria.eber.driver;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.components.CustomDialogEnable;
import com.jalnoria.eber.driver.components.LocationPermissionDialog;
import com.jalnoria.eber.driver.fragments.AcceptCancelDialog;
import com.jalnoria.eber.driver.fragments.AcceptDialog;
import com.jalnoria.eber.driver.fragments.BindingBottomSheet;
import com.jalnoria.eber.driver.fragments.FeedbackFragment;
import com.jalnoria.eber.driver.fragments.InvoiceFragment;
import com.jalnoria.eber.driver.fragments.MapFragment;
import com.jalnoria.eber.driver.fragments.TripFragment;
import com.jalnoria.eber.driver.models.datamodels.Category;
import com.jalnoria.eber.driver.models.datamodels.ScheduleTripDetail;
import com.jalnoria.eber.driver.models.datamodels.TripDetailOnSocket;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripsResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.modules.bank_accounts.BankAccountsActivity;
import com.jalnoria.eber.driver.modules.categories.CategoryActivity;
import com.jalnoria.eber.driver.modules.settings_detail.presentation.SettingsViewModel;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obtafen.lukasdk.Luka;
import com.ridery.conductores.R;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.StopsAdapter;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.AppDataManager;
import app.media.ApiConfig;
import app.media.ApprovalHelper;
import app.media.CurrencyFormatHelper;
import app.media.AppLog;
import app.media.FileUtils;
import app.media.GlideHelper;
import app.media.LocationSmoother;
import app.media.PermissionChecker;
import app.media.SocketHelper;
import app.media.SupportDialogs;
import app.media.ToastUtils;
import app.media.ViewExtensionsKt;
import app.ui.binding.NewScheduleRequestDialogBinding;
import app.uploadpicture.ScheduleTripViewModel;
import io.socket.emitter.Emitter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the two listed listener interfaces, it overrides network, GPS, location and approval
 * callbacks declared by its base class, and it declares three single-slot callback interfaces that
 * fragments can register through setters.
 */
public class MainDrawerActivity extends HiltInjectingActivity
        implements ApprovalHelper.ApprovalListener,
        AccessibilityManager.AccessibilityStateChangeListener {
    public FirebaseAnalytics firebaseAnalytics;
    public CurrentTrip currentTrip;
    public ApprovalHelper approvalHelper;
    public CurrencyFormatHelper currencyHelper;

    /**
     * Filled from preferenceHelper.getProviderStatus in onStart and written back in onStop. Any
     * provider status stored while the activity is visible is therefore replaced, on stop, by the
     * value read at start.
     */
    public int savedStatus = 0;
    public Stripe stripe;
    public FileUtils fileUtils;

    /**
     * Holds only the instance that openMapFragment created. fetchCurrentTrip and
     * handleScheduledTripPush instead look the fragment up in the fragment manager, so after the
     * fragment manager restores state this field can be null while a MapFragment is on screen.
     */
    MapFragment mapFragment;
    private SettingsViewModel settingsViewModel;

    private DrawerLayout drawerLayout;

    private NavigationView navigationView;

    private LocationListener locationListener;

    private NetworkListener networkListener;

    private TripActionReceiver tripActionReceiver;

    private LocalBroadcastManager localBroadcastManager;

    private IntentFilter intentFilter;

    private PermissionChecker permissionChecker;

    /**
     * Reached from requestLocationPermission on API 29 and later. The isShowing guard keeps
     * repeated calls from stacking dialogs. The positive button opens the permission screen with
     * request code 2, whose return is handled in onActivityResult by checking background location.
     * The negative button closes the whole task.
     */
    protected void showLocationSettingsDialog() {

        if (locationSettingsDialog != null && locationSettingsDialog.isShowing()) {
            return;
        }
        locationSettingsDialog =
                new ConfirmDialog(
                        this,
                        getString(R.string.location_dialog_title),
                        getString(R.string.location_dialog_text),
                        getString(R.string.text_update_settings),
                        getString(R.string.text_no_thanks)) {
                    @Override
                    public void positiveButton() {
                        locationSettingsDialog.dismiss();
                        startActivityForResult(getIntentForPermission(), 2);
                    }

                    @Override
                    public void negativeButton() {
                        locationSettingsDialog.dismiss();
                        finishAffinity();
                    }
                };

        locationSettingsDialog.show();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Shows or hides the whole notification entry according to the message-center visibility
     * LiveData, while setNotificationIcon only toggles the red dot on it.
     */
    private static void showNotificationDot(TextView textView, Boolean hasNotification) {
        textView.setVisibility(hasNotification ? View.VISIBLE : View.GONE);
    }

    private static void setNotificationIcon(TextView textView, Boolean hasNotification) {
        // A zero resource is passed when there are no unread messages, so the entry is drawn
        // without its red dot.
        int icon = hasNotification ? R.drawable.ic_red_dot : 0;
        ViewExtensionsKt.setEndDrawable(textView, icon);
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    /**
     * Replaces the navigation icon with the menu icon. goWithBackArrow below maps a tap on it to
     * openDrawer rather than to back navigation.
     */
    @Override
    protected void initToolBar() {
        super.initToolBar();
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.ic_menu_black_24dp));
    }

    /**
     * Assigned only in onServiceConnected. isServiceBound tracks the binding so that onPause calls
     * unbindService only when a binding exists, since unbinding a connection that is not bound
     * throws.
     */
    EberUpdateService updateService;

    boolean isServiceBound = false;

    /**
     * Binding with BIND_AUTO_CREATE creates the service. onServiceConnected then also starts it,
     * so it keeps running after onPause unbinds; a service that is only bound stops when its last
     * client unbinds.
     */
    private final ServiceConnection serviceConnection =
            new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    EberUpdateService.LocalBinder binder = (EberUpdateService.LocalBinder) iBinder;
                    updateService = binder.getService();
                    isServiceBound = true;
                    startUpdateService();
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    // The platform calls this when the hosting process dies unexpectedly. Clearing
                    // the flag makes onPause skip unbindService for the lost binding.
                    isServiceBound = false;
                }
            };

    /**
     * Each dialog field lets its show method skip creating a second dialog while one is already
     * visible, and lets the matching dismiss method reach it later.
     */
    private ConfirmDialog adminAlertDialog;

    private Dialog scheduleDialog;
    private Dialog scheduleNotifyDialog;
    private Dialog secondaryDialog;
    private String pushId;
    private ScheduleTripDetail scheduleTrip;
    private ConfirmDialog fakeLocationDialog;
    private ConfirmDialog tripCancelledDialog;
    private ConfirmDialog locationSettingsDialog;
    private ConfirmDialog logoutDialog;
    private TripDetailCallback tripDetailCallback;

    /**
     * Receives each trip payload from the trip-room socket after it is parsed, always on the UI
     * thread. There is a single slot, so setting a new callback replaces the old one, and while it
     * is null the payloads are dropped.
     */
    public interface TripDetailCallback {
        void onTripDetail(TripDetailOnSocket data);
    }

    public void setTripDetailCallback(TripDetailCallback callback) {
        this.tripDetailCallback = callback;
    }

    /**
     * A single registered listener that is told about connectivity changes before the activity
     * opens or closes its own internet dialog.
     */
    public interface NetworkListener {
        void onNetworkChanged(boolean isConnected);
    }

    public void setNetworkListener(NetworkListener listener) {
        this.networkListener = listener;
    }

    /**
     * Set from the launch extras in onCreate. checkInitialState does not read this field; it
     * computes its own local value from the intent or shared preferences.
     */
    boolean isFromNotification;

    int activityId;

    /**
     * Stays empty unless readExtraParams finds a vehicle_id. onCreate calls readExtraParams before
     * startLocationIfPermitted, so openMapFragment can see the value and pass the rcvVehicleId
     * flag to MapFragment.
     */
    private String vehicleId = "";

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (networkListener != null) {
            networkListener.onNetworkChanged(isConnected);
        }
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    private CustomDialogEnable permissionDialog;

    @Override
    public void onGpsConnectionChanged(boolean isGpsEnable) {
        if (isGpsEnable) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
        updateLocation(location);
        if (locationListener != null) {
            locationListener.onLocation(location);
        }
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    /**
     * Guarded against stacking. The allow button dismisses the dialog before calling
     * requestLocationPermission, which may open a second dialog on API 29 and later.
     */
    public void showPermissionDialog() {
        if (this.locationPermissionDialog != null && locationPermissionDialog.isShowing()) {
            return;
        }
        this.locationPermissionDialog = new LocationPermissionDialog(this) {
            @Override
            public void onAllowClick() {
                locationPermissionDialog.dismiss();
                requestLocationPermission();
            }
        };
        this.locationPermissionDialog.show();
    }

    private LocationPermissionDialog locationPermissionDialog;

    @Override
    public void onBackPressed() {
        openExitDialog(this);
    }

    @Override
    public void goWithBackArrow() {
        openDrawer();
    }

    /**
     * The order matters. setContentView must come before setupNavigationDrawer looks up views;
     * initReceivers must come before registerReceiver uses its filter and manager; and
     * readExtraParams must come before startLocationIfPermitted, which can open the map fragment
     * that reads vehicleId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags keep the screen on and let this activity appear over the lock screen, so an
        // incoming trip can be seen without unlocking.
        getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_main_drawer);
        // From API 27 the window flags for turning the screen on and showing when locked are
        // deprecated in favour of these activity methods, so both forms are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
            setShowWhenLocked(true);
        }
        permissionChecker = new PermissionChecker(this);
        initReceivers();

        preferenceHelper.putAppState(preferenceHelper.getAppState());
        // Registered on the local broadcast manager, so only broadcasts sent inside this app reach
        // TripActionReceiver. onDestroy unregisters it.
        localBroadcastManager.registerReceiver(tripActionReceiver, intentFilter);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        currentTrip = CurrentTrip.getInstance();
        currencyHelper = CurrencyFormatHelper.getInstance(this);
        // approvalHelper is attached to this activity here, gets its listener at setListener
        // further down, is resumed in onStart and is released in onDestroy.
        approvalHelper = new ApprovalHelper(this);
        approvalHelper.attach(MainDrawerActivity.this);
        fileUtils = new FileUtils(this);
        initToolBar();
        setupNavigationDrawer();
        initStripe();
        approvalHelper.setListener(this);
        this.locationSmoother = new LocationSmoother(25f);
        gpsReceiver = new GpsLocationReceiver();
        // The settings request starts here with the app version. Its result is observed only at
        // observeSettingsState below, which still receives it because LiveData hands the latest
        // value to an observer that arrives late.
        settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        settingsViewModel.getSettingsDetail(getAppVersion());
        // Listens for the GPSLocationUpdates action and is not exported, so other apps cannot send
        // to it. onDestroy unregisters it.
        ContextCompat.registerReceiver(
                this,
                gpsReceiver,
                new IntentFilter("GPSLocationUpdates"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        requestNotificationPermission();
        Luka.setup(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFromNotification = extras.getBoolean("is_from_notification");
            activityId = extras.getInt("activity_id");
            // A scheduled trip from a push is read from the CurrentTrip singleton, not from the
            // extras. When no MapFragment has been added yet, handleScheduledTripPush returns, and
            // onResume retries from the same singleton.
            scheduleTrip = currentTrip.getScheduleTripDetail();
            pushId = currentTrip.getPushId();

            if (scheduleTrip != null) {
                handleScheduledTripPush(scheduleTrip, pushId);
            }
            readExtraParams(extras);
        } else {
            isFromNotification = false;
        }
        // Either opens the first fragment or asks for location permission. The permission-result
        // paths call checkInitialState later.
        startLocationIfPermitted();
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createNotificationChannel leaves the importance and light or vibration settings of
            // an existing channel unchanged, so editing these values affects only installs where
            // the channel does not exist yet.
            CharSequence name = "Trip Status";
            NotificationChannel mChannel =
                    new NotificationChannel("Riderydriver2019", name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableVibration(true);
            mChannel.enableLights(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);

            // Create the channel for the notification
            mNotificationManager.createNotificationChannel(mChannel);
            CharSequence chatChannel = "Messages";
            NotificationChannel mChatChannel =
                    new NotificationChannel(
                            "RideryMessages", chatChannel, NotificationManager.IMPORTANCE_HIGH);
            mChatChannel.enableVibration(true);
            mChatChannel.enableLights(true);
            mNotificationManager.createNotificationChannel(mChatChannel);
        }
        observeSettingsState();
        // When the message center is enabled, every stop of this activity asks the server for the
        // latest notification date, so the unread state is current when the driver comes back.
        if (preferenceHelper.isMessageCenterEnabled()) {
            var lifecycle = getLifecycle();
            lifecycle.addObserver(
                    new DefaultLifecycleObserver() {
                        @Override
                        public void onStop(@NonNull LifecycleOwner owner) {
                            String driverId = preferenceHelper.getUniqueId();
                            fetchLastNotification(driverId);
                        }
                    });
        }
    }

    private void observeSettingsState() {
        // Bound to this activity's lifecycle, so updates stop after destroy and no manual removal
        // is needed.
        this.settingsViewModel
                .getUiState()
                .observe(this, MainDrawerActivity.this::onUiStateChanged);
    }

    private void onUiStateChanged(SettingsViewModel.SettingsUiState state) {
        // Only a Success state is acted on. Loading or error states leave the previously saved
        // settings in place.
        if (state instanceof SettingsViewModel.SettingsUiState.Success) {
            parseContent.saveSettings(((SettingsViewModel.SettingsUiState.Success) state).getData());
        }
    }

    // Handles a scheduled trip push once the map fragment has been added
    private void handleScheduledTripPush(ScheduleTripDetail scheduleTripDetail, String pushId) {
        // Both the push id and the detail must be present, because the switch below depends on the
        // id and the dialogs depend on the detail.
        if (pushId == null || scheduleTripDetail == null) return;

        // Find the added MapFragment
        List<Fragment> activeFragments = getSupportFragmentManager().getFragments();
        // The dialogs are shown only once a MapFragment is attached. The first attached one found
        // is used, and without one the push is left for a later call.
        MapFragment currentMapFragment = null;

        for (Fragment fragment : activeFragments) {
            if (fragment instanceof MapFragment && fragment.isAdded()) {
                currentMapFragment = (MapFragment) fragment;
                break;
            }
        }

        if (currentMapFragment == null) {
            return;
        }

        // The push id string selects the dialog: "320" and "321" open the scheduled-trip request
        // sheet, "322" opens the notify dialog, and any other id is ignored.
        switch (pushId) {
            case "320":
            case "321":
                // Show schedule trip request dialog
                showScheduleDetail(scheduleTripDetail);
                break;
            case "322":
                showScheduleNotifyDialog();
                break;
            default:
                break;
        }
    }

    private void initStripe() {
        // Configures 3DS2 authentication globally with default UI customization and a timeout
        // value of 5. The publishable key comes from preferences, and the Stripe client reads it
        // back from PaymentConfiguration, so both always use the same key.
        PaymentAuthConfig.Stripe3ds2UiCustomization stripe3ds2UiCustomization =
                new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder().build();
        PaymentAuthConfig.Stripe3ds2Config stripe3ds2Config =
                new PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setTimeout(5)
                        .setUiCustomization(stripe3ds2UiCustomization)
                        .build();
        PaymentAuthConfig.init(new PaymentAuthConfig.Builder().set3ds2Config(stripe3ds2Config).build());
        PaymentConfiguration.init(this, preferenceHelper.getStripePublishableKey());
        this.stripe = new Stripe(this, PaymentConfiguration.getInstance(this).getPublishableKey());
    }

    private void initReceivers() {
        // Builds the filter and manager that onCreate registers right after this call.
        // TripActionReceiver acts on the new-trip and user-cancel actions.
        intentFilter = new IntentFilter();
        intentFilter.addAction("eber.provider.PROVIDER_HAVE_NEW_TRIP");
        intentFilter.addAction("eber.provider.USER_CANCEL_TRIP");
        intentFilter.addAction("eber.provider.USER_CANCEL_TRIP");
        intentFilter.addAction("android.provider.Telephony.ACTION_PROVIDER_OFFLINE");
        tripActionReceiver = new TripActionReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    /**
     * Expects extraParam to be a JSON object with a vehicle_id string. The parsed value only
     * matters to openMapFragment.
     */
    private void readExtraParams(Bundle extras) {
        if (extras != null) {
            if (extras.containsKey("extraParam")) {
                String model = extras.getString("extraParam");
                JsonObject response = ApiClient.getGson().fromJson(model, JsonObject.class);
                vehicleId = response.get("vehicle_id").getAsString();
            }
        }
    }

    /**
     * Tells the server the start-trip modal was handled. Only a valid successful reply makes it the
     * driver's trip, joins the trip room and opens the trip screen. A failed request leaves the
     * driver on the current screen.
     */
    private void hideTripModal(String tripId) {
        // A JSONException from put is only printed, and the request is still sent with whatever
        // fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("trip_id", tripId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<IsSuccessResponse> call =
                ApiClient.getRetrofit().create(ApiService.class).hideStartTripModal(ApiClient.jsonBody(jsonObject));
        call.enqueue(
                new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<IsSuccessResponse> call,
                            @NonNull Response<IsSuccessResponse> response) {
                        // checkResponse is evaluated first, and the body is read only after it
                        // passes.
                        if (AppDataManager.getInstance().checkResponse(response) && response.body().isSuccess()) {
                            // The trip id must be stored before joinTripRoom, because joinTripRoom
                            // reads it back from preferences to name the room.
                            preferenceHelper.putTripId(tripId);
                            joinTripRoom();
                            openTripFragment();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<IsSuccessResponse> call, @NonNull Throwable t) {}
                });
    }

    GpsLocationReceiver gpsReceiver;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Opens the first fragment, then restarts the location service: stop it if it
                    // is running, then bind, which also starts it through onServiceConnected.
                    checkInitialState();
                    stopLocationService();
                    bindLocationService();
                } else {
                    // Without background location, the settings dialog is shown again with the
                    // same code 2, so the driver returns here until the permission is granted or
                    // the app is exited.
                    showNotificationPermissionDialog(2);
                }
                break;
        }
    }

    /**
     * True when no fragment has the tag or the tagged one is not attached. The open methods use it
     * so that an already shown screen is not replaced by a fresh copy.
     */
    private boolean isFragmentAbsent(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || !fragment.isAdded();
    }

    /**
     * On Android 8.0 and later, getRunningServices still lists the calling app's own services,
     * which is all this class-name comparison needs.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from onResume and whenever a new-trip broadcast arrives. The server reply decides
     * between a retry dialog, a scheduled-trip sheet, opening the trip screen, or clearing the
     * stored trip. All UI work happens in the Retrofit callback, which runs on the main thread.
     */
    public void fetchCurrentTrip() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            Call<TripsResponse> call =
                    ApiClient.getRetrofit().create(ApiService.class).getTrips(ApiClient.jsonBody(jsonObject));
            call.enqueue(
                    new Callback<TripsResponse>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<TripsResponse> call,
                                @NonNull Response<TripsResponse> response) {
                            if (AppDataManager.getInstance().checkResponse(response)) {
                                // When saveTripsResponse returns true and the reply succeeds,
                                // there are three paths: a provider status of -1 on the trip opens
                                // the map fragment's retry dialog; an associated trip with a
                                // non-zero time difference becomes a scheduled-trip sheet, with
                                // that difference as its timer; otherwise the trip id is stored
                                // and the trip screen opens.
                                if (parseContent.saveTripsResponse(response.body())) {
                                    if (response.body().isSuccess()) {
                                        if (response.body().getTrip().getIsProviderStatus() == -1) {
                                            MapFragment mapFragment =
                                                    (MapFragment)
                                                            getSupportFragmentManager().findFragmentByTag("MapFragmentDriver");
                                            if (mapFragment != null) {
                                                mapFragment.showRetryDialog(response.body().getTrip().getId());
                                            }
                                        } else {
                                            if (response.body().isAssociateTrip() && response.body().getTimeDiff() != 0) {
                                                if (response.body().getTrip() != null) {
                                                    ScheduleTripDetail scheduleTripDetail = new ScheduleTripDetail();
                                                    scheduleTripDetail.setRouteDestinations(response.body().getTrip());
                                                    scheduleTripDetail.setUniqueId(response.body().getTrip().getUniqueId());
                                                    scheduleTripDetail.setTimer(response.body().getTimeDiff());
                                                    scheduleTripDetail.setCreatedAt(response.body().getTrip().getCreatedAt());
                                                    scheduleTripDetail.setId(response.body().getTripId());
                                                    scheduleTripDetail.setAutoAssigned(response.body().getTrip().isAssociatedDriverAutoAssigned());
                                                    showScheduleDetail(scheduleTripDetail);
                                                }
                                            } else {
                                                preferenceHelper.putTripId(response.body().getTripId());
                                                joinTripRoom();
                                                openTripFragment();
                                            }
                                        }
                                    } else {
                                        // A reply that is not a success clears the stored trip id,
                                        // so the next checkInitialState opens the map rather than
                                        // the trip screen.
                                        preferenceHelper.putTripId("");
                                    }
                                } else {
                                    // When saveTripsResponse returns false, any trip dialog open
                                    // on the tagged map fragment is closed, an assigned scheduled
                                    // trip with a non-empty id is offered in the sheet, and the
                                    // schedule sheet is then closed unless the last push id is
                                    // null or "320".
                                    MapFragment mapFragment =
                                            (MapFragment)
                                                    getSupportFragmentManager().findFragmentByTag("MapFragmentDriver");
                                    if (mapFragment != null
                                            && mapFragment.tripDialog != null
                                            && mapFragment.tripDialog.isShowing()) {
                                        mapFragment.tripDialog.dismiss();
                                    }

                                    // All three checks are needed: the object can be absent, its
                                    // id can be null, and an empty id is treated the same as none.
                                    if (response.body().getAssignedSchedueldTrip() != null
                                            && response.body().getAssignedSchedueldTrip().getId() != null
                                            && !TextUtils.isEmpty(response.body().getAssignedSchedueldTrip().getId())) {

                                        ScheduleTripDetail scheduleTripDetail = new ScheduleTripDetail();
                                        scheduleTripDetail.setRouteDestinations(
                                                response.body().getAssignedSchedueldTrip().getDestinationAddresses());
                                        scheduleTripDetail.setUniqueId(
                                                response.body().getAssignedSchedueldTrip().getUniqueId());
                                        scheduleTripDetail.setCreatedAt(
                                                response.body().getAssignedSchedueldTrip().getServerStartTimeForSchedule());
                                        scheduleTripDetail.setId(response.body().getAssignedSchedueldTrip().getId());
                                        scheduleTripDetail.setAutoAssigned(response.body().getAssignedSchedueldTrip().isAssociatedDriverAutoAssigned());
                                        showScheduleDetail(scheduleTripDetail);
                                    }

                                    if (pushId != null
                                            && !pushId.equals("320")) {
                                        if (scheduleDialog != null && scheduleDialog.isShowing()) {
                                            scheduleDialog.dismiss();
                                            currentTrip.setScheduleTripDetail(null);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TripsResponse> call, @NonNull Throwable t) {
                            AppLog.logError(MainDrawerActivity.class.getSimpleName(), t);
                        }
                    });
        } catch (JSONException e) {
            AppLog.handleException("MainDrawerActivity", e);
        }
    }

    /**
     * If the stored check date equals today's date, the fake-location dialog is shown and no
     * request is sent. Because sendLocationUpdate stores today's date only on a successful reply,
     * at most one successful location report a day passes this gate, while failed replies leave
     * the date unchanged so the next broadcast sends again.
     */
    class GpsLocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (preferenceHelper.getLocationCheckDate().equals(ToastUtils.getCurrentDate())) {
                showFakeLocationDialog();
            } else {
                Location location = intent.getParcelableExtra("location");

                sendLocationUpdate(location);
            }
        }
    }

    private void onEmailClick(View view) {
        sendSupportEmail(preferenceHelper.getContactEmail());
    }

    private void onWalletClick(View view) {
        openEarnings();
    }

    /**
     * The bundle is filled after openNewBooking returns, and logEvent still runs because
     * startActivity only queues the launch.
     */
    private void onScheduleClick(View view) {
        Bundle bundle = new Bundle();
        openNewBooking();
        bundle.putString("unique_id", preferenceHelper.getUniqueId());
        // Event and parameter names are analytics identifiers. Some handlers use the key unique_id
        // and others the key "User id", so renaming either starts a separate series in reports.
        firebaseAnalytics.logEvent("Android_open_booking_menu", bundle);
    }

    private void onFavoriteClick(View view) {
        openAccountHealth();
        var bundle = new Bundle();
        bundle.putString("unique_id", preferenceHelper.getUniqueId());
        firebaseAnalytics.logEvent("Android_Health_Account_Menu", bundle);
    }

    private void onHistoryClick(View view) {
        Bundle bundle = new Bundle();
        openTripHistory();
        bundle.putString("unique_id", preferenceHelper.getUniqueId());
        firebaseAnalytics.logEvent("Android_open_history", bundle);
    }

    private void onDocumentsClick(View view) {
        Bundle bundle = new Bundle();
        goToAuthDocumentActivity(true);
        bundle.putString("unique_id", preferenceHelper.getUniqueId());
        firebaseAnalytics.logEvent("Android_open_documents", bundle);
    }

    private void onReferralClick(View view) {
        Bundle bundle = new Bundle();
        goToShowReferralActivity();
        bundle.putString("unique_id", preferenceHelper.getUniqueId());
        firebaseAnalytics.logEvent("Android_open_referral", bundle);
    }

    private void onSettingsClick(View view) {
        Bundle bundle = new Bundle();
        openSettings();
        bundle.putString("User id", preferenceHelper.getUniqueId());
        firebaseAnalytics.logEvent("Android_open_settngs", bundle);
    }

    private void onBankDetailClick(View view) {
        Bundle bundle = new Bundle();
        openBankDetail();
        bundle.putString("User id", preferenceHelper.getUniqueId());
        firebaseAnalytics.logEvent("Android_open_bank_detail", bundle);
    }

    private void onBankAccountsClick(View view) {
        openBankAccounts();
    }

    private void onWhatsAppClick(View view) {
        var bundle = new Bundle();
        bundle.putString("User id", preferenceHelper.getUniqueId());
        firebaseAnalytics.logEvent("Android_open_whatsapp", bundle);
        SupportDialogs.INSTANCE.openChatSupport();
    }

    /**
     * Every drawer entry lives in header view 0 of the NavigationView rather than in a menu
     * resource, so each one is found by id and wired to its click handler here.
     */
    private void setupNavigationDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);
        View navigation = navigationView.getHeaderView(0);
        TextView name = navigation.findViewById(R.id.name);
        name.setText(getString(R.string.hello_user, preferenceHelper.getFirstName()));
        var twitterImageView = navigation.findViewById(R.id.twitter);
        twitterImageView.setOnClickListener(this::openTwitter);
        var instaImage = navigation.findViewById(R.id.insta);
        instaImage.setOnClickListener(this::onInstagramClick);
        ImageView close = navigation.findViewById(R.id.close);
        close.setOnClickListener(this::onCloseDrawerClick);

        TextView logout = navigation.findViewById(R.id.logout);
        logout.setOnClickListener(this::onLogoutClick);

        TextView profile = navigation.findViewById(R.id.profile);
        profile.setOnClickListener(this::onProfileClick);

        TextView notification = navigation.findViewById(R.id.notification);
        notification.setOnClickListener(this::onNotificationClick);

        // Both observers are tied to the activity lifecycle and update the same notification
        // entry: one controls whether it is visible, the other whether it shows the red dot.
        this.preferenceHelper
                .getMessageCenterVisible()
                .observe(this, hasNotification -> showNotificationDot(notification, hasNotification));
        this.preferenceHelper
                .getHasUnreadMessages()
                .observe(this, hasNotification -> setNotificationIcon(notification, hasNotification));

        TextView wallet = navigation.findViewById(R.id.wallet);
        wallet.setOnClickListener(this::onWalletClick);

        TextView schedule = navigation.findViewById(R.id.schedule);
        schedule.setOnClickListener(this::onScheduleClick);

        TextView favorite = navigation.findViewById(R.id.favorite);
        favorite.setOnClickListener(this::onFavoriteClick);

        TextView history = navigation.findViewById(R.id.history);
        history.setOnClickListener(this::onHistoryClick);

        TextView documents = navigation.findViewById(R.id.documents);
        documents.setOnClickListener(this::onDocumentsClick);

        TextView referral = navigation.findViewById(R.id.referral);
        referral.setOnClickListener(this::onReferralClick);

        TextView settings = navigation.findViewById(R.id.settings);
        settings.setOnClickListener(this::onSettingsClick);

        TextView btnBankDetail = navigation.findViewById(R.id.bankDetail);
        btnBankDetail.setOnClickListener(this::onBankDetailClick);

        // Visibility is decided before the listener is attached. A hidden bank accounts entry
        // still gets the listener, but it cannot be tapped while gone.
        updateBankAccountsVisibility(navigation);

        View tvBankAccounts = navigation.findViewById(R.id.tvBankAccounts);
        tvBankAccounts.setOnClickListener(this::onBankAccountsClick);

        TextView whatsApp = navigation.findViewById(R.id.whatsapp);
        whatsApp.setOnClickListener(this::onWhatsAppClick);

        TextView btnEmail = navigation.findViewById(R.id.email);
        btnEmail.setOnClickListener(this::onEmailClick);

        View storeStatus = navigation.findViewById(R.id.tvCategory);
        storeStatus.setOnClickListener(this::onCategoryClick);
    }

    private void onInstagramClick(View view) {
        Uri uri = Uri.parse("https://instagram.com/exampleapp");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // Among the activities that can open the link, the last one whose package starts with the
        // prefix is pinned, so the app opens instead of a browser. With no match, the intent stays
        // implicit and the system picks a handler.
        for (var packageName : getPackageManager().queryIntentActivities(likeIng, 0)) {
            if (packageName.activityInfo.packageName.toLowerCase().startsWith("com.instagram")) {
                likeIng.setPackage(packageName.activityInfo.packageName);
            }
        }

        startActivity(likeIng);
    }

    private void openTwitter(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleApp"));

        // Same rule as the Instagram entry, using the Twitter package prefix.
        for (var packageName : getPackageManager().queryIntentActivities(intent, 0)) {
            if (packageName.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                intent.setPackage(packageName.activityInfo.packageName);
            }
        }

        startActivity(intent);
    }

    /**
     * Reads the preference once, at drawer setup, so a change to it shows only after the activity
     * is recreated.
     */
    private void updateBankAccountsVisibility(View navigation) {
        View btnBankAccounts = navigation.findViewById(R.id.tvBankAccounts);
        if (preferenceHelper.isBankAccountsEnabled()) {
            btnBankAccounts.setVisibility(View.VISIBLE);
        } else {
            btnBankAccounts.setVisibility(View.GONE);
            // With the bank accounts entry gone, logout is anchored under settings so it sits
            // directly below it.
            alignLogoutBelowSettings(navigation);
        }
    }

    private void alignLogoutBelowSettings(View navigation) {
        TextView logout = navigation.findViewById(R.id.logout);
        TextView settings = navigation.findViewById(R.id.settings);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) logout.getLayoutParams();

        // Edits the existing params object. setLayoutParams must still be called so the view
        // requests a new layout with the changed constraint.
        layoutParams.topToBottom = settings.getId();
        logout.setLayoutParams(layoutParams);
    }

    private void onProfileClick(View view) {
        openProfile();
    }

    private void onNotificationClick(View view) {
        openMessageCenter();
    }

    private void onCategoryClick(View view) {
        openCategories();
    }

    private void onCloseDrawerClick(View view) {
        closeDrawer();
    }

    /**
     * Cannot be cancelled, and its only action closes the whole task. The empty negative text
     * leaves nothing else for the driver to choose.
     */
    public void showFakeLocationDialog() {
        if (this.fakeLocationDialog != null && fakeLocationDialog.isShowing()) {
            return;
        }

        this.fakeLocationDialog =
                new ConfirmDialog(
                        this,
                        getResources().getString(R.string.important_information),
                        getResources().getString(R.string.fake_location_text),
                        getResources().getString(R.string.text_ok),
                        "") {
                    @Override
                    public void positiveButton() {
                        dismiss();
                        finishAffinity();
                    }

                    @Override
                    public void negativeButton() {}
                };
        fakeLocationDialog.setCancelable(false);

        fakeLocationDialog.show();
    }

    /**
     * A successful reply stores today's date. A success whose message is "111" or "112" stops the
     * location service and refreshes the map; any other reply, successful or not, shows the
     * fake-location dialog.
     */
    private void sendLocationUpdate(Location location) {
        JSONObject jsonObject = buildLocationJson(location);
        try {
            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .sendLocation(ApiClient.jsonBody(jsonObject))
                    .enqueue(
                            new Callback<IsSuccessResponse>() {
                                @Override
                                public void onResponse(
                                        Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                                    String errorCode;

                                    if (response.body() != null && response.body().isSuccess()) {
                                        preferenceHelper.putLocationCheckDate(ToastUtils.getCurrentDate());
                                        // A null message is read as an empty string, so the
                                        // comparisons below cannot throw.
                                        errorCode = response.body().getMessage() != null ? response.body().getMessage() : "";
                                        if (errorCode.equals("111")
                                                || errorCode.equals("112")) {
                                            stopLocationService();
                                            refreshMapFragment();
                                            return;
                                        }
                                    }
                                    showFakeLocationDialog();
                                }

                                @Override
                                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                                    AppLog.logError(MainDrawerActivity.class.getSimpleName(), t);
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This endpoint uses the key provider_token where other requests here use token, so each key
     * must match its own endpoint. With a null location, the exception is caught, and the object
     * still carries the provider id and token but no coordinates.
     */
    private JSONObject buildLocationJson(Location location) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("provider_token", preferenceHelper.getSessionToken());
            jsonObject.put("latitude", location.getLatitude());
            jsonObject.put("longitude", location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Only API 33 and later have a runtime notification permission. The result comes back with
     * code 10, which onRequestPermissionsResult leaves to super.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[] {Manifest.permission.POST_NOTIFICATIONS},
                        10);
            }
        }
    }

    private void checkInitialState() {
        // Without extras, a new_trip flag in the notifications preferences stands in for the
        // notification extra. The flag is then removed in every case, so it is used at most once.
        Bundle bundle = getIntent().getExtras();
        boolean isFromNotification =
                bundle != null
                        ? bundle.getBoolean("is_from_notification")
                        : getApplicationContext()
                        .getSharedPreferences("notifications", Context.MODE_PRIVATE)
                        .getBoolean("new_trip", false);
        getApplicationContext().getSharedPreferences("notifications", Context.MODE_PRIVATE).edit().remove("new_trip").apply();
        // A stored trip id opens the trip screen and rejoins its room, unless the launch came from
        // a notification, in which case the map opens and is told so.
        if (!TextUtils.isEmpty(preferenceHelper.getTripId()) && !isFromNotification) {
            joinTripRoom();
            openTripFragment();
        } else {
            openMapFragment(isFromNotification);
        }
        // If the app cannot draw over other apps, the driver is offered the overlay settings
        // screen with request code 304. onActivityResult acts only on code 2, so returning from
        // that screen triggers nothing here.
        if (!Settings.canDrawOverlays(this)) {
            new CustomDialogEnable(
                    this,
                    getText(R.string.msg_app_overlay_permission),
                    getString(R.string.text_no),
                    getString(R.string.text_yes)) {
                @Override
                public void doWithEnable() {
                    var intent =
                            new Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + MainDrawerActivity.this.getPackageName()));
                    MainDrawerActivity.this.startActivityForResult(intent, 304);
                }

                @Override
                public void doWithDisable() {}
            }.show();
        }
    }

    /**
     * Every caller in this class goes through here, so the sheet always treats the trip as a new
     * request and not as one from an active trip.
     */
    public void showScheduleDetail(ScheduleTripDetail scheduleTripDetail) {
        boolean isFromActiveTrip = false;
        showScheduleRequestDialog(scheduleTripDetail, isFromActiveTrip);
    }

    public void dismissSecondaryDialog() {
        if (secondaryDialog != null && secondaryDialog.isShowing()) {
            secondaryDialog.dismiss();
        }
    }

    public void startLocationIfPermitted() {
        // With permission, the first fragment opens at once; without it, the explanation dialog
        // leads to requestLocationPermission.
        if (permissionChecker.hasLocationPermission()) {
            checkInitialState();
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Shares the permissionDialog field with showNotificationPermissionDialog, so while either one
     * is showing, neither method opens another.
     */
    private void showLocationPermissionDialog() {
        if (this.permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        this.permissionDialog =
                new CustomDialogEnable(
                        MainDrawerActivity.this,
                        getResources().getString(R.string.msg_reason_for_permission_location),
                        getString(R.string.text_i_am_sure),
                        getString(R.string.text_re_try)) {
                    @Override
                    public void doWithEnable() {
                        requestLocationPermission();
                        dismissLocationPermissionDialog();
                    }

                    @Override
                    public void doWithDisable() {
                        dismissLocationPermissionDialog();
                        finishAffinity();
                    }
                };
        permissionDialog.show();
    }

    /**
     * Used in the location flow with request code 2. The enable action opens the app's permission
     * settings through getIntentForPermission, and its return is handled in onActivityResult; the
     * disable action closes the task.
     */
    private void showNotificationPermissionDialog(int requestCode) {
        if (this.permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        this.permissionDialog =
                new CustomDialogEnable(
                        MainDrawerActivity.this,
                        getResources().getString(R.string.msg_permission_notification),
                        getResources().getString(R.string.text_exit_caps),
                        getResources().getString(R.string.text_settings)) {
                    @Override
                    public void doWithEnable() {
                        dismissLocationPermissionDialog();
                        startActivityForResult(getIntentForPermission(), requestCode);
                    }

                    @Override
                    public void doWithDisable() {
                        dismissLocationPermissionDialog();
                        finishAffinity();
                    }
                };
        permissionDialog.show();
    }

    /**
     * The field is cleared only when the dialog was showing, so a dialog that was dismissed some
     * other way stays referenced until the next show replaces it.
     */
    private void dismissLocationPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Only the first result is checked; it belongs to ACCESS_FINE_LOCATION, the first entry in the
     * request below. When a rationale should be shown for both coarse and fine location, a retry
     * dialog appears. Otherwise, for example after "don't ask again", when the system stops
     * offering the prompt, the driver is sent to the settings dialog.
     */
    private void handlePermissionResult(int[] grantResults) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkInitialState();
            stopLocationService();
            bindLocationService();
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationPermissionDialog();
            } else {
                showNotificationPermissionDialog(2);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled permission request delivers an empty results array, so the length check
        // keeps handlePermissionResult from reading index 0 out of range.
        if (grantResults.length > 0 && requestCode == 2) {
            handlePermissionResult(grantResults);
        }
    }

    private void requestLocationPermission() {
        // On API 29 and later, the runtime prompt is skipped in favour of the settings dialog, and
        // onActivityResult then checks background location. Older versions request fine and coarse
        // location with code 2, whose result reaches handlePermissionResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showLocationSettingsDialog();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[] {
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent, and through it checkInitialState, still sees the
        // extras of the intent that first launched the activity.
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            String model = intent.getExtras().getString("extraParam");
            // Here the schedule detail is parsed from the new intent, while onCreate takes it from
            // CurrentTrip. A missing extraParam gives a null detail, so handleScheduledTripPush
            // returns without doing anything.
            scheduleTrip = new Gson().fromJson(model, ScheduleTripDetail.class);
            pushId = intent.getExtras().getString("id");
            handleScheduledTripPush(scheduleTrip, pushId);
        }
    }

    private void dismissTripCancelledDialog() {
        if (this.tripCancelledDialog != null && tripCancelledDialog.isShowing()) {
            tripCancelledDialog.dismiss();
            tripCancelledDialog = null;
        }
    }

    /**
     * Ignores broadcasts once the activity is finishing. A new trip triggers a server fetch, and a
     * user cancel closes an open schedule sheet and clears the pending detail so onResume does not
     * show it again.
     */
    private class TripActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                switch (intent.getAction()) {
                    case "eber.provider.PROVIDER_HAVE_NEW_TRIP":
                        fetchCurrentTrip();
                        break;
                    case "eber.provider.USER_CANCEL_TRIP":
                        // Dismiss schedule dialog if trip is cancelled
                        if (scheduleDialog != null && scheduleDialog.isShowing()) {
                            currentTrip.setScheduleTripDetail(null);
                            scheduleDialog.dismiss();
                        }
                        break;
                }
            }
        }
    }

    public void showTripCancelledDialog(boolean isCancelledByUser) {
        if (this.tripCancelledDialog != null && tripCancelledDialog.isShowing()) {
            return;
        }
        // The flag chooses between the message for a cancel by the user and the one for a cancel
        // by the admin; the title and button stay the same.
        String statusMessage =
                isCancelledByUser
                        ? getResources().getString(R.string.message_trip_cancel)
                        : getResources().getString(R.string.message_admin_trip_cancel);
        this.tripCancelledDialog =
                new ConfirmDialog(
                        this,
                        getString(R.string.text_trip_cancelled),
                        statusMessage,
                        getString(R.string.text_ok),
                        "") {
                    @Override
                    public void positiveButton() {
                        dismissTripCancelledDialog();
                    }

                    @Override
                    public void negativeButton() {}
                };
        tripCancelledDialog.show();
    }

    /**
     * The four animations apply in the order enter, exit, pop enter and pop exit. Every caller in
     * this class passes false for the back stack, so screens replace each other and back is left
     * to onBackPressed.
     */
    public void replaceFragment(
            Fragment fragment,
            boolean addToBackStack,
            boolean animate,
            String fragmentName) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragmentName);
        }
        fragmentTransaction.replace(R.id.contain_frame, fragment, fragmentName);
        // Allowing state loss lets a transaction started from a network callback commit after
        // onSaveInstanceState. If the activity is then recreated, the change may be lost, which
        // fetchCurrentTrip on the next resume can repair.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void openFeedback() {
        if (isFragmentAbsent("FeedbackFragment")) {
            replaceFragment(new FeedbackFragment(), false, true, "FeedbackFragment");
        }
    }

    public void openInvoice() {
        if (isFragmentAbsent("invoice_fragment")) {
            replaceFragment(new InvoiceFragment(), false, true, "invoice_fragment");
        }
    }

    public void openMapFragment(boolean isFromNotification) {
        // The new instance is kept in mapFragment for refreshMapFragment. The rcvVehicleId flag is
        // set only when launch extras supplied a vehicle id.
        if (isFragmentAbsent("MapFragmentDriver")) {
            mapFragment = new MapFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_notification", isFromNotification);
            if(!vehicleId.isEmpty()) {
                bundle.putBoolean("rcvVehicleId", true);
            }
            mapFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.fade_in_out,
                    R.anim.slide_out_left,
                    R.anim.fade_in_out,
                    R.anim.slide_out_right);
            fragmentTransaction.replace(R.id.contain_frame, mapFragment, "MapFragmentDriver");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void showScheduleNotifyDialog() {
        // Prevent multiple dialogs from showing
        if (this.scheduleNotifyDialog != null && scheduleNotifyDialog.isShowing()) {
            return;
        }

        this.scheduleNotifyDialog = new Dialog(this);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        this.scheduleNotifyDialog.requestWindowFeature(1);
        this.scheduleNotifyDialog.setContentView(R.layout.dialog_schedule_request_notify);
        // Both the accept and close buttons only dismiss it. Since it cannot be cancelled, one of
        // them must be used to leave it.
        this.scheduleNotifyDialog
                .findViewById(R.id.btnAccept)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                scheduleNotifyDialog.dismiss();
                            }
                        });
        this.scheduleNotifyDialog
                .findViewById(R.id.ivClose)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                scheduleNotifyDialog.dismiss();
                            }
                        });
        this.scheduleNotifyDialog.setCancelable(false);
        Window window = scheduleNotifyDialog.getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams lp =
                    this.scheduleNotifyDialog.getWindow().getAttributes();
            // A full-width window over a transparent background lets the layout draw its own shape
            // edge to edge.
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.scheduleNotifyDialog.show();
    }

    public void showScheduleRequestDialog(
            final ScheduleTripDetail scheduleTripDetail, final boolean isFromActiveTrip) {
        // Auto-assigned trips skip the sheet. The id is stored, the room is joined and the trip
        // screen opens at once, which is why this check comes before the duplicate-dialog guard.
        if (scheduleTripDetail.isAutoAssigned()) {
            preferenceHelper.putTripId(scheduleTripDetail.getId());
            joinTripRoom();
            openTripFragment();
            return;
        }

        // Prevent multiple dialogs from showing
        if (this.scheduleDialog != null && scheduleDialog.isShowing()) {
            return;
        }
        scheduleDialog = new BindingBottomSheet<NewScheduleRequestDialogBinding>(this) {
            // Runs when the view model reports the timer as expired. It performs the cancel
            // button's click, and then dismisses only if that click did not already close the
            // sheet.
            private void onAutoCancel(final NewScheduleRequestDialogBinding binding, Boolean expired) {
                if (expired) {
                    binding.btnCancel.performClick();
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }

            private static void toggleExpand(final NewScheduleRequestDialogBinding binding, final android.view.View v) {
                // Flips the stop list's visibility, then rotates the close icon to 0 degrees when
                // the list is shown and to 180 when it is hidden.
                binding.includedLayout.setShowStops(!binding.includedLayout.getShowStops());
                ViewExtensionsKt.rotate(v, binding.includedLayout.getShowStops() ? 0f : 180f, 600L);
            }

            private void onCancelClick(boolean isFromActiveTrip, final ScheduleTripDetail scheduleTripDetail, final android.view.View v) {
                if (!isFromActiveTrip) {
                    acceptScheduledTrip(scheduleTripDetail.getId());
                    currentTrip.setScheduleTripDetail(null);
                }
                dismiss();
            }

            private void onSkipClick(boolean isFromActiveTrip, final ScheduleTripDetail scheduleTripDetail, final android.view.View v) {
                if (!isFromActiveTrip) {
                    sendRejectScheduledTrip(scheduleTripDetail.getId());
                    currentTrip.setScheduleTripDetail(null);
                }
                dismiss();
            }

            private void onAcceptClick(final ScheduleTripDetail scheduleTripDetail, final android.view.View v) {
                // An inactive driver is first made active, with isFromTrip true, so hideTripModal
                // runs only after activation succeeds. An active driver goes straight to
                // hideTripModal.
                String tripId = scheduleTripDetail.getId();
                final boolean isProviderActive = preferenceHelper.getIsActive() == 1;
                if (!isProviderActive) {
                    setProviderActive(1, true, tripId);
                } else {
                    hideTripModal(tripId);
                }
                // The pending detail is cleared and the sheet closed at once, before any server
                // reply, so a failed request does not reopen the sheet.
                currentTrip.setScheduleTripDetail(null);
                dismiss();
            }

            @Override
            protected NewScheduleRequestDialogBinding createBinding() {
                NewScheduleRequestDialogBinding binding = NewScheduleRequestDialogBinding.inflate(getLayoutInflater());
                // The sheet opens with the stop list expanded, and the ends of the route fill the
                // title and status lines.
                binding.includedLayout.setShowStops(Boolean.TRUE);
                binding.includedLayout.setStopCount(0);
                binding.includedLayout.setTitleText(scheduleTripDetail.getSourceAddress());
                binding.includedLayout.setStatusText(scheduleTripDetail.getDestinationAddress());
                return binding;
            }

            @Override
            protected void bindListeners(final NewScheduleRequestDialogBinding binding) {
                // Each sheet gets its own ScheduleTripViewModel. setTrip hands it the trip, and
                // its timerExpired LiveData, observed with the binding's lifecycle owner, drives
                // onAutoCancel.
                var viewModel = new ScheduleTripViewModel((Application) MainDrawerActivity.this.getApplicationContext());
                binding.setViewModel(viewModel);
                setBackgroundTint(ContextCompat.getColor(MainDrawerActivity.this, R.color.color_gray_light_shade_1));
                final StopsAdapter stopsAdapter = new StopsAdapter(scheduleTripDetail.getRouteDestinations(), binding.getLifecycleOwner());
                binding.includedLayout.stopsList.setAdapter(stopsAdapter);
                viewModel.setTrip(scheduleTripDetail);
                viewModel.getTimerExpired().observe(binding.getLifecycleOwner(), item -> onAutoCancel(binding, item));
                binding.ivClose.setOnClickListener(v -> toggleExpand(binding, v));
                binding.btnCancel.setOnClickListener(v -> onCancelClick(isFromActiveTrip, scheduleTripDetail, v));
                binding.btnSkip.setOnClickListener(v -> onAcceptClick(scheduleTripDetail, v));
                binding.btnAccept.setOnClickListener(v -> onSkipClick(isFromActiveTrip, scheduleTripDetail, v));
            }
        };
        // Showing a dialog window for an activity that is finishing can fail, so the sheet is
        // built but not shown in that case.
        if (!isFinishing()) {
            scheduleDialog.show();
        }
    }

    public void showWarningDialog() {
        var acceptDialog = new AcceptDialog(this);
        acceptDialog.setIcon(BindingBottomSheet.DialogIconType.Warning);
        acceptDialog.setTitle(R.string.PUSH_MESSAGE_420);
        acceptDialog.show();
    }

    /**
     * Like the other open methods, it does nothing while a trip_fragment is already attached.
     */
    public void openTripFragment() {
        if (isFragmentAbsent("trip_fragment")) {
            replaceFragment(new TripFragment(), false, true, "trip_fragment");
        }
    }

    /**
     * A null fix is ignored. On the first call with no current location, the incoming object is
     * adopted. The smoother's output then overwrites latitude, longitude and accuracy on
     * currentLocation, while its other fields, such as time or bearing, stay as they were.
     */
    public void updateLocation(Location location) {
        if (location == null) return;
        if (currentLocation == null) currentLocation = location;

        // Smooth current location
        locationSmoother.process(
                location.getLatitude(),
                location.getLongitude(),
                location.getAccuracy(),
                location.getTime());
        currentLocation.setLatitude(locationSmoother.getLatitude());
        currentLocation.setLongitude(locationSmoother.getLongitude());
        currentLocation.setAccuracy(locationSmoother.getAccuracy());
    }

    /**
     * Location.set copies every field into a separate object, so later changes to the caller's
     * Location do not alter lastLocation. The object is created once and reused.
     */
    public void setLastLocation(Location location) {
        if (location != null) {
            if (lastLocation == null) {
                lastLocation = new Location("lastLocation");
            }
            lastLocation.set(location);
        }
    }

    /**
     * Unlike the other dialogs, there is no isShowing guard; each call builds a new dialog and
     * replaces the field.
     */
    protected void openLogoutDialog() {
        logoutDialog =
                new ConfirmDialog(
                        this,
                        getString(R.string.text_logout),
                        getString(R.string.msg_are_you_sure),
                        getString(R.string.text_yes),
                        getString(R.string.text_no)) {
                    @Override
                    public void positiveButton() {
                        logoutDialog.dismiss();
                        logOut();
                    }

                    @Override
                    public void negativeButton() {
                        logoutDialog.dismiss();
                    }
                };
        logoutDialog.show();
    }

    public interface LocationListener {
        void onLocation(Location location);
    }

    /**
     * The room event name is the trip id in single quotes, for example trip abc listens on 'abc'.
     * Calling off before on removes every listener on that event, so repeated joins keep one
     * socketListener instead of stacking duplicates.
     */
    public void joinTripRoom() {
        SocketHelper socketHelper = SocketHelper.getInstance();
        if (socketHelper == null) return;
        if (!TextUtils.isEmpty(preferenceHelper.getTripId())) {
            String room = String.format("'%s'", preferenceHelper.getTripId());
            socketHelper.getSocket().off(room);
            socketHelper.getSocket().emit("join_trip_room", preferenceHelper.getTripId());
            socketHelper.getSocket().on(room, socketListener);
        }
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        Log.d("ddd", "onAccessibilityStateChanged=>" + enabled);
    }

    /**
     * Each navigation helper starts its screen with the same slide-in-from-right transition,
     * applied through overridePendingTransition right after startActivity.
     */
    public void openAccountHealth() {
        startActivity(new Intent(this, AccountHealthActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Skips the call when the driver id or session token is empty. A JSON null in data means there
     * is no notification, and nothing is stored. A date that fails parseContent.dateFormat is
     * logged and dropped.
     */
    private void fetchLastNotification(String driverId) {
        var loginToken = preferenceHelper.getSessionToken();
        if (TextUtils.isEmpty(driverId) || TextUtils.isEmpty(loginToken)) {
            return;
        }
        var call =
                ApiClient.getRetrofit()
                        .create(ApiService.class)
                        .getLastNotification(driverId, preferenceHelper.getProviderId(), loginToken, preferenceHelper.getSessionToken());
        call.enqueue(
                new Callback<JsonObject>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            var data = response.body().get("data");
                            var createAt = data.isJsonNull() ? null : data.getAsString();
                            if (createAt != null) {
                                try {
                                    var notStringDate =
                                            parseContent.dateFormat.parse(createAt);
                                    // Converts the server's date string with the shared
                                    // parseContent format before it is stored.
                                    preferenceHelper.putLastNotificationDate(notStringDate, true);
                                } catch (ParseException e) {
                                    AppLog.handleException(MainDrawerActivity.class.getName(), e);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        AppLog.logError(MainDrawerActivity.class.getSimpleName(), t);
                    }
                });
    }

    private void openBankAccounts() {
        var intent = new Intent(this, BankAccountsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void openCategories() {
        var intent = new Intent(this, CategoryActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onClick(View v) {}

    /**
     * An empty address does nothing and logs no analytics event. ACTION_SENDTO with a mailto URI
     * lets only email apps answer, and a device without one gets a toast instead of a crash.
     */
    private void sendSupportEmail(String emailAddress) {
        if (!TextUtils.isEmpty(emailAddress)) {
            Bundle bundle = new Bundle();
            bundle.putString("User id", preferenceHelper.getUniqueId());
            firebaseAnalytics.logEvent("Android_send_email", bundle);
            String uriText = "mailto:" + emailAddress;
            var sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse(uriText));
            try {
                startActivity(sendIntent);
            } catch (ActivityNotFoundException ex) {
                ToastUtils.showToast(getString(R.string.text_no_email_app), MainDrawerActivity.this);
            }
        }
    }

    /**
     * The category entry and the account-health entry are never visible together: an active
     * category shows the first and hides the second, and otherwise the reverse.
     */
    public void updateCategoryMenu() {
        View navigationView = this.navigationView.getHeaderView(0);
        TextView category = navigationView.findViewById(R.id.tvCategory);
        TextView favorite = navigationView.findViewById(R.id.favorite);
        if (isCategoryActive()) {
            category.setVisibility(View.VISIBLE);
            favorite.setVisibility(View.GONE);
        } else {
            category.setVisibility(View.GONE);
            favorite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both entries that updateCategoryMenu switches between. A later updateCategoryMenu call
     * shows one of them again.
     */
    public void hideDrawerMenuItems() {
        View navigationView = this.navigationView.getHeaderView(0);
        TextView category = navigationView.findViewById(R.id.tvCategory);
        TextView favorite = navigationView.findViewById(R.id.favorite);
        category.setVisibility(View.GONE);
        favorite.setVisibility(View.GONE);
    }

    /**
     * No stored category counts as inactive.
     */
    public boolean isCategoryActive() {
        Category category = this.preferenceHelper.getCategory();
        return category != null ? category.isActive() : false;
    }

    /**
     * Child 0 of NavigationView is cast to the Material library's internal NavigationMenuView.
     * Scrolling it to the top before opening makes the drawer always start at its first item.
     */
    public void openDrawer() {
        ((NavigationMenuView) this.navigationView.getChildAt(0))
                .scrollToPosition(0);
        drawerLayout.openDrawer(GravityCompat.START);
    }

    private void openSettings() {
        Intent settingsIntent = new Intent(this, SettingActivity.class);
        startActivity(settingsIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is needed. A device with no dialer gets a toast.
     */
    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.showToast("No dialer", MainDrawerActivity.this);
        }
    }

    private void openTripHistory() {
        startActivity(new Intent(this, TripHistoryActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openMessageCenter() {
        startActivity(new Intent(this, MessageCenterActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Closing and scrolling back to the top means the next open starts at the first item. onStop
     * calls this so that returning to the app shows the drawer closed.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
        ((NavigationMenuView) navigationView.getChildAt(0)).scrollToPosition(0);
    }

    private void openProfile() {
        startActivity(new Intent(this, ProfileV2Activity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void openNewBooking() {
        startActivity(new Intent(this, NewBookingActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onLogoutClick(View view) {
        closeDrawer();
        openLogoutDialog();
    }

    private void openEarnings() {
        startActivity(new Intent(this, EarningWebViewActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openBankDetail() {
        startActivity(new Intent(this, BankDetailActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Returns the initial great-circle bearing from the first point to the second, normalized into
     * the range 0 to under 360 degrees. For example, from (0, 0) to (0, 1): y = sin(1°) and x = 0,
     * so atan2 gives 90, due east. From (0, 0) to (0, -1), atan2 gives -90, and (-90 + 360) % 360
     * gives 270.
     */
    public double computeBearing(double lat1, double lon1, double lat2, double lon2) {
        // Convert degrees to radians
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);

        double lonDiff = Math.toRadians(lon2 - lon1);

        double y = Math.sin(lonDiff) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(lonDiff);

        double bearing = Math.atan2(y, x);
        bearing = Math.toDegrees(bearing);
        bearing = (bearing + 360) % 360;

        return bearing;
    }

    public float computeBearingTo(Location current, Location next) {
        float bearing =
                (float)
                        computeBearing(
                                preferenceHelper.getLastLatitude(),
                                preferenceHelper.getLastLongitude(),
                                currentLocation.getLatitude(),
                                currentLocation.getLongitude());
        Log.d("LESS", "UI BEARING: " + bearing);
        return bearing;
    }

    /**
     * Sends the reject and ignores both the reply and failures. The dialog has already closed, so
     * the driver is not told the outcome.
     */
    private void sendRejectScheduledTrip(final String scheduledTripId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("provider_token", preferenceHelper.getSessionToken());
            jsonObject.put("trip_id", scheduledTripId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<IsSuccessResponse> call =
                ApiClient.getRetrofit()
                        .create(ApiService.class)
                        .rejectScheduledTrip(ApiClient.jsonBody(jsonObject));
        call.enqueue(
                new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<IsSuccessResponse> call,
                            @NonNull Response<IsSuccessResponse> response) {}

                    @Override
                    public void onFailure(@NonNull Call<IsSuccessResponse> call, @NonNull Throwable t) {}
                });
    }

    /**
     * A successful reply, while the activity is not finishing, shows a confirmation sheet. Its
     * accept action opens NewBookingActivity on tab index 1 with this trip id, and failures are
     * ignored.
     */
    private void acceptScheduledTrip(final String scheduledTripId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("trip_id", scheduledTripId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<IsSuccessResponse> call =
                ApiClient.getRetrofit().create(ApiService.class).acknowledgeAcceptModal(ApiClient.jsonBody(jsonObject));
        call.enqueue(
                new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<IsSuccessResponse> call,
                            @NonNull Response<IsSuccessResponse> response) {
                        if (response.body() != null && response.body().isSuccess() && !isFinishing()) {
                            AcceptCancelDialog acceptedDialog = new AcceptCancelDialog(MainDrawerActivity.this);
                            acceptedDialog.setIcon(BindingBottomSheet.DialogIconType.Success);
                            acceptedDialog.setTitle(R.string.text_scheduled_trip_accepted);
                            acceptedDialog.setMessageText(R.string.text_scheduled_trip_added);
                            acceptedDialog.setCancelText(R.string.text_later);
                            acceptedDialog.setAcceptText(R.string.text_see_details);
                            acceptedDialog.show();
                            // The listener is attached after show, which is fine because it only
                            // runs on a later tap.
                            acceptedDialog.setOnAcceptListener(dialog -> {
                                final Intent intent = new Intent(MainDrawerActivity.this, NewBookingActivity.class);
                                intent.putExtra(NewBookingActivity.EXTRA_TAB, 1);
                                intent.putExtra(NewBookingActivity.EXTRA_TRIP_ID, scheduledTripId);
                                startActivity(intent);
                                dialog.dismiss();
                                return null;
                            });
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<IsSuccessResponse> call, @NonNull Throwable t) {}
                });
    }

    /**
     * The blocking progress dialog is hidden in both callbacks. The stored active flag comes from
     * the server reply, not from the requested value, so preferences follow what the server
     * accepted.
     */
    public void setProviderActive(int isActive, final boolean isFromTrip, final String tripId) {
        JSONObject jsonObject = new JSONObject();
        ToastUtils.showProgressDialog(this, getResources().getString(R.string.msg_loading), false, null);
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("is_active", isActive);
            Call<IsSuccessResponse> call =
                    ApiClient.getRetrofit()
                            .create(ApiService.class)
                            .toggleState(ApiClient.jsonBody(jsonObject));
            call.enqueue(
                    new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<IsSuccessResponse> call,
                                @NonNull Response<IsSuccessResponse> response) {
                            ToastUtils.hideProgressDialog();
                            if (AppDataManager.getInstance().checkResponse(response) && response.body().isSuccess()) {
                                preferenceHelper.putIsActive(response.body().getIsActive());
                                // With isFromTrip set, activation chains into hideTripModal for
                                // the given trip, which is how onAcceptClick turns an inactive
                                // driver into one with a trip.
                                if (isFromTrip) {
                                    hideTripModal(tripId);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<IsSuccessResponse> call, @NonNull Throwable t) {
                            ToastUtils.hideProgressDialog();
                            AppLog.logError(MainDrawerActivity.class.getSimpleName(), t);
                        }
                    });
        } catch (JSONException e) {
            AppLog.handleException("MapFragmentDriver", e);
        }
    }

    public void refreshMapFragment() {
        // mapFragment is set only by openMapFragment in this instance; until then there is nothing
        // to refresh.
        if (mapFragment != null) {
            mapFragment.refresh();
        }
    }

    /**
     * Shown from onStart when accessibility is on. It cannot be cancelled, and its only action
     * closes the whole task.
     */
    public void showAutoClickDialog() {
        if (adminAlertDialog != null && adminAlertDialog.isShowing()) {
            return;
        }
        this.adminAlertDialog =
                new ConfirmDialog(
                        this,
                        getResources().getString(R.string.text_admin_alert),
                        getResources().getString(R.string.text_auto_click_notice),
                        getResources().getString(R.string.text_ok),
                        "") {
                    @Override
                    public void positiveButton() {
                        dismiss();
                        finishAffinity();
                    }

                    @Override
                    public void negativeButton() {}
                };
        adminAlertDialog.setCancelable(false);
        adminAlertDialog.show();
    }

    /**
     * currentLocation is replaced by each new fix in onLocationChanged and smoothed in place.
     * lastLocation is a separate copy kept by setLastLocation.
     */
    public Location currentLocation, lastLocation;

    /**
     * Created in onCreate and fed only by updateLocation, so its smoothing state carries over from
     * one fix to the next.
     */
    private LocationSmoother locationSmoother;

    /**
     * A single shared instance, so joinTripRoom can remove and re-add the same listener. Parsing
     * runs on the socket's thread, and only the callback is moved to the UI thread.
     */
    private Emitter.Listener socketListener =
            new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    if (args != null) {
                        JSONObject jsonObject = (JSONObject) args[0];
                        TripDetailOnSocket response =
                                ApiClient.getGson().fromJson(jsonObject.toString(), TripDetailOnSocket.class);
                        AppLog.log("onTripDetail", jsonObject.toString());
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tripDetailCallback != null) {
                                            tripDetailCallback.onTripDetail(response);
                                        }
                                    }
                                });
                    }
                }
            };

    /**
     * Reads the system accessibility setting directly. A missing setting leaves the value at 0,
     * which counts as disabled.
     */
    public boolean isAccessibilityEnabled(Context context) {
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled =
                    Settings.Secure.getInt(
                            context.getApplicationContext().getContentResolver(),
                            Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("aaa", "Error finding setting, default accessibility to not found: " + e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        return accessibilityEnabled == 1;
    }

    /**
     * Called from onStart whenever the accessibility checks do not both pass, so the dialog closes
     * once accessibility is turned off.
     */
    public void dismissAutoClickDialog() {
        if (adminAlertDialog != null && adminAlertDialog.isShowing()) {
            adminAlertDialog.dismiss();
        }
    }

    /**
     * Binds only when the service is not running. onServiceConnected then starts it in the
     * foreground. If it is already running, nothing binds, and updateService keeps its previous
     * value.
     */
    public void bindLocationService() {
        if (!isServiceRunning(EberUpdateService.class)) {
            Intent serviceIntent = new Intent(this, EberUpdateService.class);
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Does nothing when the service is not running. Paired with bindLocationService in the
     * permission paths, so the service is stopped first and then bound again.
     */
    public void stopLocationService() {
        if (isServiceRunning(EberUpdateService.class)) {
            Intent serviceIntent = new Intent(this, EberUpdateService.class);
            serviceIntent.setAction("com.eber.action.stopforeground");
            stopService(serviceIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbinding here does not stop the service, because onServiceConnected also started it; it
        // keeps sending location while the activity is paused.
        if (isServiceBound) {
            unbindService(serviceConnection);
            isServiceBound = false;
        }
    }

    /**
     * From API 26, a background start must use startForegroundService, and the platform then
     * requires the service to call startForeground promptly, which is left to EberUpdateService.
     */
    private void startUpdateService() {
        var locationServiceIntent = new Intent(this, EberUpdateService.class);
        locationServiceIntent.setAction("com.eber.action.startforeground");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(locationServiceIntent);
        } else {
            startService(locationServiceIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the drawer list to its top on each resume, using the same internal child cast as
        // openDrawer.
        NavigationMenuView navigationMenuView =
                (NavigationMenuView)
                        navigationView.getChildAt(0);
        navigationMenuView.scrollToPosition(0);
        // Support dialogs, connectivity and approval callbacks are pointed at this instance on
        // every resume, so they reach the visible activity.
        SupportDialogs.INSTANCE.setContext(this);
        setConnectivityListener(this);
        setAdminApprovedListener(this);
        // Retries a scheduled-trip push that could not be shown earlier because no MapFragment was
        // attached yet.
        if (currentTrip.getScheduleTripDetail() != null) {
            handleScheduledTripPush(
                    currentTrip.getScheduleTripDetail(),
                    currentTrip.getPushId()
            );
        }
        fetchCurrentTrip();
        // The profile picture path is appended to the API base URL, cropped to a circle and
        // decoded at 200 by 200, with a placeholder shown while it loads or if it fails.
        GlideHelper.with(this)
                .load(ApiConfig.BASE_URL + preferenceHelper.getProfilePic())
                .circleCrop()
                .dontAnimate()
                .placeholder(R.drawable.profile_placeholder)
                .override(200, 200)
                .into((ImageView) navigationView.getHeaderView(0).findViewById(R.id.profile_image));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The socket connects here, before any joinTripRoom from the fetch that runs in onResume.
        SocketHelper.getInstance().connect();
        approvalHelper.resume();
        preferenceHelper.putIsAppInForeground(true);
        savedStatus = preferenceHelper.getProviderStatus();
        // The location service runs only for an active driver with a session token and location
        // permission; in any other case a running service is stopped.
        if (preferenceHelper.getIsActive() == 1
                && preferenceHelper.getSessionToken() != null
                && permissionChecker.hasLocationPermission()) {
            bindLocationService();
        } else {
            stopLocationService();
        }
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        var isAccessibilityEnable = accessibilityManager.isEnabled();
        // The dialog is shown only when both the AccessibilityManager and the secure setting
        // report accessibility as enabled; otherwise it is dismissed.
        if (isAccessibilityEnable) {
            if (isAccessibilityEnabled(this)) {
                showAutoClickDialog();
            } else {
                dismissAutoClickDialog();
            }
        } else {
            dismissAutoClickDialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the drawer here means the app reopens with the drawer shut, and the stored
        // provider status is set back to the value saved in onStart.
        closeDrawer();
        preferenceHelper.putIsAppInForeground(false);
        AppLog.log("MainDrawerActivity", "onStop");
        preferenceHelper.putProviderStatus(savedStatus);
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: approvalHelper, the local trip receiver and the GPS
        // receiver. This runs before super.onDestroy while the activity is still valid.
        approvalHelper.release();
        localBroadcastManager.unregisterReceiver(tripActionReceiver);
        unregisterReceiver(gpsReceiver);
        super.onDestroy();
    }
}
