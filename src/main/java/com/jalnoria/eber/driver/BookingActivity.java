package com.jalnoria.eber.driver;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.fragments.TripFragment;
import com.jalnoria.eber.driver.models.datamodels.Scheduledtrip;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.OldDriverFutureTripResponse;
import com.ridery.conductores.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.ScheduledTripAdapter;
import app.media.AppLog;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.AppDataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen listing the driver's scheduled future trips, with an optional banner for the trip
 * currently in progress.
 */
@Deprecated
public class BookingActivity extends BaseActivity {

    private ScheduledTripAdapter tripAdapter;
    private ArrayList<Scheduledtrip> scheduledTrips;
    private RecyclerView bookingList;
    private MyTitleFontTextView emptyView;
    private MyFontTextView ongoingTripText, ongoingUserName, ongoingTripAddress, seeDetailText;
    private Dialog detailDialog;
    LinearLayout currentTripLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);

        // Initialize the toolbar and set its title
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_my_booking));

        // Initialize the list of scheduled trips and UI components
        scheduledTrips = new ArrayList<>();
        bookingList = findViewById(R.id.rcvBooking);
        emptyView = findViewById(R.id.tvNoItemBooking);
        ongoingTripText = findViewById(R.id.tvOngoingTrip);
        ongoingTripAddress = findViewById(R.id.tvOngoingTripAddress);
        ongoingUserName = findViewById(R.id.tvUserName);
        seeDetailText = findViewById(R.id.tvSeeDetail);
        currentTripLayout = findViewById(R.id.llCurrentTrip);

        seeDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainDrawerActivity();
            }
        });

        // Set the layout manager for the RecyclerView
        bookingList.setLayoutManager(new LinearLayoutManager(this));

        // Load future trips and set the list as not visible (until data is loaded)
        loadFutureTrips();
        // The request is asynchronous and Retrofit delivers its callback on the main thread after
        // onCreate returns, so hiding the list here cannot override a response.
        setListVisible(false);
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void goWithBackArrow() {
        onBackPressed();  // Navigate back when the back arrow is clicked
    }

    // Return false as no validation is needed in this activity
    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();  // Admin approval action
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();  // Admin decline action
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();  // Call the superclass method for back press handling
        // The transition has to be set right after super.onBackPressed finishes the activity, so
        // that it applies to this exit.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);  // Add animation for the transition
    }

    // Callback when network connection changes
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();  // Close the internet dialog when connected
        } else {
            openInternetDialog();  // Open the dialog if there is no internet connection
        }
    }

    // Callback when GPS connection changes
    @Override
    public void onGpsConnectionChanged(boolean isGpsEnabled) {
        if (isGpsEnabled) {
            closedEnableDialogGps();  // Close the GPS dialog when GPS is enabled
        } else {
            openGpsDialog();  // Open the GPS dialog if GPS is disabled
        }
    }

    // Method to load future trips from the server
    private void loadFutureTrips() {
        // The indicator shown here is hidden in both the response and failure callbacks.
        ToastUtils.showProgressDialog(BookingActivity.this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            // Create JSON object with necessary data
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());

            // Make API call to fetch the future trips
            ApiClient.getRetrofit().create(ApiService.class)
                    .getOldFutureTrips(ApiClient.jsonBody(jsonObject))
                    .enqueue(new Callback<OldDriverFutureTripResponse>() {
                        @Override
                        public void onResponse(Call<OldDriverFutureTripResponse> call, Response<OldDriverFutureTripResponse> response) {
                            if (parseContent.checkResponse(response)) {
                                if (response.body() != null && response.body().getSuccess()) {
                                    // If successful, add trips to the list
                                    scheduledTrips.addAll(response.body().getScheduledtrip());
                                    setupTripAdapter(scheduledTrips);
                                    setListVisible(true);

                                    // Check if there is an ongoing trip
                                    if (response.body().getCurrentTrip() != null && !TextUtils.isEmpty(response.body().getCurrentTrip().getId())) {
                                        setOngoingTripVisible(true);  // Show ongoing trip layout
                                        ongoingUserName.setText(String.format("%s %s",
                                                response.body().getCurrentTrip().getUserFirstName(),
                                                response.body().getCurrentTrip().getUserLastName()));
                                        ongoingTripAddress.setText(response.body().getCurrentTrip().getDestinationAddress());
                                    } else {
                                        setOngoingTripVisible(false);  // Hide ongoing trip layout if no trip
                                    }
                                } else {
                                    setListVisible(false);  // Hide the list if the request was not successful
                                }
                            }
                            // The progress indicator is hidden whether or not checkResponse
                            // accepted the response.
                            ToastUtils.hideProgressDialog();  // Hide the progress dialog
                        }

                        @Override
                        public void onFailure(Call<OldDriverFutureTripResponse> call, Throwable t) {
                            // A network failure leaves the list and ongoing trip views in the
                            // state set by onCreate: the list hidden and the empty view shown.
                            ToastUtils.hideProgressDialog();  // Hide the progress dialog in case of failure
                        }
                    });
        } catch (JSONException e) {
            AppLog.handleException(BookingActivity.class.getSimpleName(), e);
        }
    }

    // Method to initialize and set up the adapter for the trip list
    private void setupTripAdapter(ArrayList<Scheduledtrip> scheduledTrips) {
        // The adapter is given the activity's own list rather than a copy, which lets the removals
        // in rejectTrip show up after a notify call.
        tripAdapter = new ScheduledTripAdapter(this, scheduledTrips) {
            @Override
            protected void onSeeDetailClick(int position) {
                showTripDetailDialog(position);  // Show trip detail dialog on click
            }
        };
        bookingList.setAdapter(tripAdapter);  // Set the adapter to the RecyclerView
    }

    // Method to show a dialog with the details of the trip
    private void showTripDetailDialog(final int position) {
        // Ignores repeat taps while a detail dialog is already open, so dialogs never stack up for
        // the same or another trip.
        if (detailDialog != null && detailDialog.isShowing()) {
            return;
        }
        detailDialog = new Dialog(BookingActivity.this);
        detailDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        detailDialog.setContentView(R.layout.dialog_see_detail);
        MyFontButton btnRejectTrip = detailDialog.findViewById(R.id.btnRejectTrip);
        MyFontTextView tvDestinationValue = detailDialog.findViewById(R.id.tvTripDestination);
        ((MyFontTextView) detailDialog.findViewById(R.id.tvTripPickup))
                .setText(getResources()
                        .getString(R.string.text_pickup_location,
                                scheduledTrips.get(position).getSourceAddress()));
        tvDestinationValue.setText(getResources()
                .getString(R.string.text_destination_location,
                        scheduledTrips.get(position).getDestinationAddress()));

        MyFontButton btnSeeOnGoogleMap = detailDialog.findViewById(R.id.btnSeeOnGoogleMap);

        // Set up the close, reject, and view on Google Map button actions
        detailDialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });

        btnRejectTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
                // The dialog is dismissed before the request starts, so the progress indicator is
                // not drawn over it.
                rejectTrip(position);  // Reject the selected trip
            }
        });

        btnSeeOnGoogleMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
                openGoogleMapDirections(scheduledTrips.get(position).getDestinationLocation(),
                        scheduledTrips.get(position).getSourceLocation());  // Open Google Map for directions
            }
        });

        // With back and outside taps disabled, the dialog closes only through the close, reject or
        // map buttons, and each of them dismisses it first.
        detailDialog.setCancelable(false);

        // Set up the dialog window layout and background
        Window window = detailDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams param = detailDialog.getWindow().getAttributes();
            // Widens the dialog to the full screen width. The transparent background below lets
            // the layout's own background show instead of the default frame.
            param.width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(param);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        detailDialog.show();  // Display the dialog
    }

    // Method to reject a trip with the given position
    private synchronized void rejectTrip(final int position) {
        JSONObject jsonObject = new JSONObject();
        // Shown before the request is built, and hidden from the request's callbacks.
        ToastUtils.showProgressDialog(BookingActivity.this, "", false, null);
        try {
            jsonObject.put("trip_id", scheduledTrips.get(position).getId());
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());

            // Send the cancel trip request to the server
            ApiClient.getRetrofit().create(ApiService.class)
                    .cancelFutureTrip(ApiClient.jsonBody(jsonObject))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            if (AppDataManager.getInstance().checkResponse(response)) {
                                if (response.body().isSuccess()) {
                                    // Remove the trip from the list after successful rejection
                                    scheduledTrips.remove(position);
                                    // The adapter holds this same list instance, so a full rebind
                                    // is what brings its positions back in line with the shortened
                                    // list.
                                    tripAdapter.notifyDataSetChanged();  // Update the RecyclerView
                                }
                                ToastUtils.hideProgressDialog();  // Hide the progress dialog
                            }
                        }

                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppLog.logError(TripFragment.class.getSimpleName(), t);  // Log failure
                            ToastUtils.hideProgressDialog();  // Hide the progress dialog in case of failure
                        }
                    });
        } catch (JSONException e) {
            AppLog.handleException("trip_fragment", e);
        }
    }

    // Method to open Google Maps for directions
    private void openGoogleMapDirections(List<Double> destinationLocation,
                                         List<Double> sourceLocation) {
        String sourceLatitude = String.valueOf(sourceLocation.get(0));
        String sourceLongitude = String.valueOf(sourceLocation.get(1));
        String destinationLatitude = String.valueOf(destinationLocation.get(0));
        String destinationLongitude = String.valueOf(destinationLocation.get(1));

        String sourceLongLat = sourceLatitude + "," + sourceLongitude;
        String destinationLongLat = destinationLatitude + "," + destinationLongitude;
        // Each location list is read as [latitude, longitude], so source [1.5, 2.25] and
        // destination [3.0, 4.75] give origin=1.5,2.25 and destination=3.0,4.75.
        String url = "https://www.google.com/maps/dir/?api=1&origin=" + sourceLongLat + "&destination=" + destinationLongLat;
        Uri gmmIntentUri = Uri.parse(url);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Restricting the intent to the Maps app means resolveActivity returns null when that app
        // is absent, which routes to the message below.
        mapIntent.setPackage("com.google.android.apps.maps");  // Specify the Google Maps package
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);  // Start the Google Maps application
        } else {
            ToastUtils.showToast(getResources().getString(R.string.msg_google_app_not_installed), this);
        }
    }

    // Method to show or hide the list
    private void setListVisible(boolean isVisible) {
        // Exactly one of the list and the empty view is visible at any time.
        if (isVisible) {
            bookingList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            bookingList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // Method to show or hide the ongoing trip layout
    private void setOngoingTripVisible(boolean isVisible) {
        // The label and the trip layout are always shown or hidden together.
        if (isVisible) {
            ongoingTripText.setVisibility(View.VISIBLE);
            currentTripLayout.setVisibility(View.VISIBLE);
        } else {
            ongoingTripText.setVisibility(View.GONE);
            currentTripLayout.setVisibility(View.GONE);
        }
    }

}
