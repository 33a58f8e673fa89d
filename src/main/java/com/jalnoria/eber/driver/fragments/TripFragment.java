package com.jalnoria.eber.driver.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.driver.MainDrawerActivity;
import com.jalnoria.eber.driver.models.datamodels.RouteStop;
import com.jalnoria.eber.driver.models.datamodels.RouteStopKt;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.datamodels.TripDetailOnSocket;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderLocationResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripsResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.CheckPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.PosViewModel;
import com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.view.LoadingPaymentFragment;
import com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.view.PosMessageDialogFragment;
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm;
import com.jalnoria.eber.driver.modules.pos_latinpagos.presentation.LatinPagosViewModel;
import com.ridery.conductores.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;

import app.location.LocationRequestHelper;
import app.media.AppLog;
import app.media.SocketHelper;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.AppDataManager;
import app.ui.binding.RideRequestBinding;
import app.ui.binding.TripFragmentBinding;
import io.socket.client.Ack;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The running-trip screen. While the driver has not answered, it shows the request card with a
 * countdown; once accepted, the trip panel moves the trip through arrived, started and ended on
 * the server, and the trip's location is sent on the socket. An ended trip goes to the invoice.
 */
public class TripFragment extends ComponentInjectedFragment implements MainDrawerActivity.TripDetailCallback {
    /** is_provider_status of the trip. Below STATUS_ACCEPTED the driver has not answered yet. */
    static final int STATUS_ACCEPTED = 1, STATUS_ARRIVED = 2, STATUS_STARTED = 6, STATUS_ENDED = 9;
    private static final long LOCATION_INTERVAL_MILLIS = 5000;
    /** payment_mode of a trip the rider pays at the driver's POS terminal (Bancamiga). */
    private static final int PAYMENT_MODE_POS = 15;
    /** Time from one check of a POS payment to the next. */
    private static final long POS_CHECK_MILLIS = 3000;

    PosViewModel posViewModel;
    LatinPagosViewModel latinPagosViewModel;
    PosTransactionForm posTransactionForm;

    private TripFragmentBinding binding;
    private Trip trip;
    private int timeLeft;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Runs the checks of the POS payment under way (PaymentCheckTask, PaymentRetryTask), else null. */
    private Timer posTimer;
    private LoadingPaymentFragment loadingPayment;

    /** Shows the seconds left to answer, once a second; when none are left the request is rejected. */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (timeLeft <= 0) {
                respondToTrip(0);
                return;
            }
            binding.tripRequestLayout.requestTimerText.setText(String.valueOf(timeLeft));
            timeLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    /** Sends the current location, then again every LOCATION_INTERVAL_MILLIS. */
    private final Runnable locationUpdate = new Runnable() {
        @Override
        public void run() {
            new TripLocationStarter(TripFragment.this).onSuccess();
            handler.postDelayed(this, LOCATION_INTERVAL_MILLIS);
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity.setTripDetailCallback(this);
        posViewModel = new ViewModelProvider(this).get(PosViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TripFragmentBinding.inflate(inflater, container, false);
        binding.tripRequestLayout.acceptButton.setOnClickListener(this);
        binding.tripRequestLayout.rejectButton.setOnClickListener(this);
        binding.destinationLayout.btnTripStatus.setOnClickListener(this);
        binding.destinationLayout.btnCallRider.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        posViewModel.getUiState().observe(getViewLifecycleOwner(), this::onPosState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getTripStatus();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (posTimer != null) {
            posTimer.cancel();
            posTimer = null;
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAcceptRequest:
                respondToTrip(1);
                break;
            case R.id.btnRejectRequest:
                respondToTrip(0);
                break;
            case R.id.btnTripStatus:
                moveTripToNextStatus();
                break;
            case R.id.btnCallRider:
                activity.dialPhone(CurrentTrip.getInstance().getPhoneCountryCode() + CurrentTrip.getInstance().getUserPhone());
                break;
            default:
                break;
        }
    }

    /** The trip room's update: a changed trip (destination, cancellation) is read again. */
    @Override
    public void onTripDetail(TripDetailOnSocket tripDetail) {
        if (tripDetail.isTripUpdated() && binding != null) {
            getTripStatus();
        }
    }

    /** The identity and trip keys every trip request carries. */
    private JSONObject tripJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("provider_id", activity.preferenceHelper.getProviderId());
        json.put("token", activity.preferenceHelper.getSessionToken());
        json.put("trip_id", activity.preferenceHelper.getTripId());
        return json;
    }

    private void getTripStatus() {
        try {
            ApiClient.getRetrofit().create(ApiService.class).getTripStatus(ApiClient.jsonBody(tripJson()))
                    .enqueue(new Callback<TripsResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TripsResponse> call, @NonNull Response<TripsResponse> response) {
                            if (binding == null || !AppDataManager.getInstance().checkResponse(response)) {
                                return;
                            }
                            // An unsuccessful answer means the trip is no longer this driver's
                            // (not answered in time, or taken by another driver).
                            if (activity.parseContent.saveTripsResponse(response.body())) {
                                trip = response.body().getTrip();
                                if (trip.getIsTripCancelled() == 1) {
                                    // The rider or the admin cancelled it: the driver is told who.
                                    activity.showTripCancelledDialog(trip.getIsTripCancelledByUser() == 1);
                                    closeTrip();
                                } else if (!startPosPayment()) {
                                    showTrip();
                                }
                            } else {
                                closeTrip();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TripsResponse> call, @NonNull Throwable t) {
                            AppLog.logError(tag, t);
                        }
                    });
        } catch (JSONException e) {
            AppLog.handleException(tag, e);
        }
    }

    private void showTrip() {
        handler.removeCallbacksAndMessages(null);
        int status = trip.getIsProviderStatus();
        if (status >= STATUS_ENDED) {
            activity.openInvoice();
            return;
        }
        boolean accepted = status >= STATUS_ACCEPTED;
        binding.tripRequestLayout.getRoot().setVisibility(accepted ? View.GONE : View.VISIBLE);
        binding.destinationLayout.getRoot().setVisibility(accepted ? View.VISIBLE : View.GONE);
        // A trip asked for someone else names who is travelling.
        binding.thirdPartyLayout.getRoot().setVisibility(accepted && trip.isThirdPartyTrip() ? View.VISIBLE : View.GONE);
        binding.thirdPartyLayout.tvThirdPartyName.setText(trip.getThirdPartyUsername());
        if (accepted) {
            // A multi-stop trip heads for its current stop; the stops before the last are reached one by one.
            RouteStop stop = trip.isMultiStop() && trip.getRoutesCount() > 0 ? RouteStopKt.currentStop(trip.getRoutes()) : null;
            binding.destinationLayout.tvTripAddress.setText(status < STATUS_STARTED ? trip.getSourceAddress()
                    : stop != null ? stop.getDestinationAddress() : trip.getDestinationAddress());
            binding.destinationLayout.btnTripStatus.setText(status < STATUS_ARRIVED ? R.string.text_trip_arrived
                    : status < STATUS_STARTED ? R.string.text_trip_start
                    : hasStopAhead() ? R.string.text_stop_reached : R.string.text_trip_end);
            locationUpdate.run();
        } else {
            RideRequestBinding request = binding.tripRequestLayout;
            CurrentTrip currentTrip = CurrentTrip.getInstance();
            request.passengerText.setText(currentTrip.getUserFullName());
            request.requestRattingText.setText(String.valueOf(currentTrip.getUserRate()));
            request.sourceAddressText.setText(trip.getSourceAddress());
            request.destinationAddressText.setText(trip.getDestinationAddress());
            timeLeft = currentTrip.getTimeLeft();
            countdown.run();
        }
    }

    /** Accepts (1) or rejects (0) the request. A rejected or lost request leaves the trip screen. */
    private void respondToTrip(final int accepted) {
        handler.removeCallbacks(countdown);
        try {
            JSONObject json = tripJson();
            json.put("is_provider_accepted", accepted);
            ApiClient.getRetrofit().create(ApiService.class).respondsTrip(ApiClient.jsonBody(json))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<IsSuccessResponse> call, @NonNull Response<IsSuccessResponse> response) {
                            if (binding == null || !AppDataManager.getInstance().checkResponse(response)) {
                                return;
                            }
                            if (!response.body().isSuccess()) {
                                ToastUtils.showErrorToast(response.body().getErrorCode(), activity);
                                closeTrip();
                            } else if (accepted == 1) {
                                getTripStatus();
                            } else {
                                closeTrip();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<IsSuccessResponse> call, @NonNull Throwable t) {
                            AppLog.logError(tag, t);
                        }
                    });
        } catch (JSONException e) {
            AppLog.handleException(tag, e);
        }
    }

    /**
     * Accepted -> arrived -> started (-> each stop reached) -> ended; the screen follows the trip as
     * the server has it.
     */
    private void moveTripToNextStatus() {
        int status = trip.getIsProviderStatus();
        try {
            JSONObject json = tripJson();
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            Call<IsSuccessResponse> call;
            if (status >= STATUS_STARTED && hasStopAhead()) {
                json.put("stop_index", RouteStopKt.currentStop(trip.getRoutes()).getIndex());
                call = apiService.setStopReached(ApiClient.jsonBody(json));
            } else if (status >= STATUS_STARTED) {
                call = apiService.completeTrip(ApiClient.jsonBody(json));
            } else {
                json.put("is_provider_status", status < STATUS_ARRIVED ? STATUS_ARRIVED : STATUS_STARTED);
                call = apiService.setTripStatus(ApiClient.jsonBody(json));
            }
            call.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(@NonNull Call<IsSuccessResponse> call, @NonNull Response<IsSuccessResponse> response) {
                    if (binding == null || !AppDataManager.getInstance().checkResponse(response)) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        getTripStatus();
                    } else {
                        ToastUtils.showErrorToast(response.body().getErrorCode(), activity);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<IsSuccessResponse> call, @NonNull Throwable t) {
                    AppLog.logError(tag, t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException(tag, e);
        }
    }

    /** A started multi-stop trip whose current stop is not the last one. */
    private boolean hasStopAhead() {
        return trip.isMultiStop() && trip.getRoutesCount() > 1
                && RouteStopKt.currentStop(trip.getRoutes()) != trip.getRoutes().get(trip.getRoutesCount() - 1);
    }

    /**
     * An ended trip the rider pays at the driver's POS is paid here, before the invoice: the server
     * is told (its answer is the amount to charge), unless the payment is being checked already.
     */
    private boolean startPosPayment() {
        if (trip.getIsProviderStatus() < STATUS_ENDED || trip.getPaymentMode() != PAYMENT_MODE_POS
                || trip.getPaymentStatus() != 0) {
            return false;
        }
        if (posTimer == null) {
            posViewModel.notifyPayment();
        }
        return true;
    }

    /**
     * The POS payment: while the rider pays the amount at the terminal it is checked again and
     * again; once paid the trip is read again (on to the invoice), a failure is shown with a retry.
     */
    private void onPosState(PosViewModel.PosUiState state) {
        String errorCode;
        if (state instanceof PosViewModel.PosUiState.Success) {
            NotifyPaymentResponse notified = ((PosViewModel.PosUiState.Success) state).getData();
            if (notified.getSuccess()) {
                loadingPayment = LoadingPaymentFragment.newInstance(notified.getAmount());
                loadingPayment.show(getChildFragmentManager(), "loading_payment");
                posTimer = new Timer();
                posTimer.schedule(new PaymentCheckTask(this), POS_CHECK_MILLIS);
                return;
            }
            errorCode = notified.getErrorCode();
        } else if (state instanceof PosViewModel.PosUiState.PaymentSuccess) {
            CheckPaymentResponse check = ((PosViewModel.PosUiState.PaymentSuccess) state).getData();
            if (check.isRetry()) {
                if (posTimer == null) {
                    posTimer = new Timer();
                }
                posTimer.schedule(new PaymentRetryTask(this), POS_CHECK_MILLIS);
                return;
            }
            errorCode = check.isTransaction() ? null : check.getErrorCode();
        } else if (state instanceof PosViewModel.PosUiState.PaymentError) {
            errorCode = ((PosViewModel.PosUiState.PaymentError) state).getCode();
        } else if (state instanceof PosViewModel.PosUiState.Error) {
            errorCode = ((PosViewModel.PosUiState.Error) state).getErrorCode();
        } else {
            return;
        }
        if (posTimer != null) {
            posTimer.cancel();
            posTimer = null;
        }
        if (loadingPayment != null) {
            loadingPayment.dismiss();
            loadingPayment = null;
        }
        if (errorCode == null) {
            getTripStatus();
        } else {
            new PosMessageDialogFragment(false, R.drawable.ic_pos,
                    getString(R.string.error_code_unknown, Integer.parseInt(errorCode)), getString(R.string.text_re_try), "",
                    () -> {
                        posViewModel.notifyPayment();
                        return Unit.INSTANCE;
                    }, null).show(getChildFragmentManager(), "pos_message");
        }
    }

    /** The trip is no longer the driver's: back to the map. */
    private void closeTrip() {
        activity.preferenceHelper.putTripId("");
        activity.openMapFragment(false);
    }

    /**
     * Sends a location payload on the socket. The server's answer names the next location batch.
     */
    void emitSocketEvent(JSONObject payload) {
        SocketHelper.getInstance().getSocket().emit(SocketHelper.UPDATE_LOCATION_EVENT, new Object[]{payload}, new Ack() {
            @Override
            public void call(Object... args) {
                ProviderLocationResponse response =
                        ApiClient.getGson().fromJson(String.valueOf(args[0]), ProviderLocationResponse.class);
                if (response.isSuccess()) {
                    activity.preferenceHelper.putLocationUniqueId(response.getLocationUniqueId());
                }
            }
        });
    }
}
