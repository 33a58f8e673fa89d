/*
 * Shows the invoice for the driver's finished trip and runs the payment steps that must happen
 * before the trip can be closed. loadInvoice fetches the invoice for the trip id held in
 * preferences and binds it through bindTripDetails. It then branches on the trip's payment mode
 * and payment status: it may send a zero tip, confirm a Stripe payment intent or start a Luka card
 * charge, and it chooses which status panel and submit-button label to show. The submit button
 * either opens the cash validation dialogs, which post to the server, or submits the invoice and
 * moves on to feedback or the map. Socket trip updates reload the invoice until a cash validation
 * succeeds, and onActivityResult completes Stripe confirmations by reporting the outcome to the
 * server. The last loaded Trip is kept in a field that the dialogs, the click handler and the Luka
 * charge read, so they depend on a load having succeeded first.
 */
package com.jalnoria.eber.driver.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.InvoiceAdapter;
import app.listeners.PictureListener;
import app.media.ApiConfig;
import app.media.AppLog;
import app.media.GlideHelper;
import app.media.SocketHelper;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.AppDataManager;

import com.jalnoria.eber.driver.BankDetailActivity;
import com.jalnoria.eber.driver.MainDrawerActivity;
import com.jalnoria.eber.driver.PaymentActivity;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.github.rahatarmanahmed.cpv.CircularProgressViewAdapter;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextViewMedium;
import com.jalnoria.eber.driver.components.ValidateCashDialog;
import com.jalnoria.eber.driver.components.ValidateCashFailDialog;
import com.jalnoria.eber.driver.models.datamodels.CityType;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.datamodels.TripDetailOnSocket;
import com.jalnoria.eber.driver.models.responsemodels.CardsResponse;
import com.jalnoria.eber.driver.models.responsemodels.InvoiceResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.PaymentResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtafen.lukasdk.Luka;
import com.obtafen.lukasdk.LukaCurrency;
import com.obtafen.lukasdk.bridge.LukaPaymentStep;
import com.obtafen.lukasdk.services.luka.payment.CreditCard;
import com.obtafen.lukasdk.transaction.LukaCardPaymentParams;
import com.obtafen.lukasdk.transaction.LukaPaymentResult;
import com.obtafen.lukasdk.transaction.LukaTransactionProgress;
import com.ridery.conductores.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.StripeIntent;

import java.text.NumberFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives socket trip updates through TripDetailCallback, registered with the activity in
 * onCreate, and shipment picture results through PictureListener; only the upload-failure callback
 * has a body.
 */
public class InvoiceFragment extends BaseDriverFragment implements MainDrawerActivity.TripDetailCallback, PictureListener {
    private TextView tripTypeText;
    private TextView distanceText;
    private TextView tripTimeText;
    private TextView totalText;
    private TextView totalLabel;
    private TextView serviceTypeText;
    private ImageView serviceTypeImage;
    private TextView tripNumberText;
    private Dialog progressDialog;
    private CircularProgressView progressView;
    private Button submitButton;
    private RecyclerView invoiceRecycler;
    /**
     * Trip from the most recent successful getInvoice response; it stays null until then, and
     * onClick, the cash dialogs and startCardPayment dereference it.
     */
    private Trip trip;
    /**
     * Display unit derived from the trip's unit code in bindTripDetails and appended to the
     * formatted distance.
     */
    private String distanceUnit;
    /**
     * Built in onActivityCreated from the stored currency code; bindTripDetails formats the trip
     * total with it and passes it to the invoice line-item builder.
     */
    private NumberFormat currencyFormat;
    private TextView totalCashText;
    private TextView paymentMethodText;
    private TextView paymentStatusText;
    private TextView paymentWithText;
    private ImageView paymentImage;
    private ImageView secondPaymentImage;
    private ImageView firstPaymentImage;
    private View divider;
    private ConstraintLayout cashContainer;
    /**
     * Bottom sheet shown while a cash payment is in review; showCashConfirmation reuses it while
     * it is showing, so repeated invoice loads do not stack copies.
     */
    private BottomSheetDialog cashConfirmationDialog;
    /**
     * Blocking sheet shown while a Luka card charge runs; it is dismissed by the Luka callbacks or
     * by the next successful invoice load.
     */
    private Dialog confirmPaymentDialog;
    private ImageView loadingImage;
    /**
     * Cash validation dialog; validateCashPayment and submitCashPayment dismiss it on success, so
     * it must have been created by showCashDialog before those responses arrive.
     */
    private ValidateCashDialog cashDialog;
    /**
     * Dialog in which the driver enters the cash amount actually received; submitCashPayment
     * dismisses it on success.
     */
    private ValidateCashFailDialog paymentDialog;
    /**
     * Created once per fragment on the first shipment trip load and then reused across reloads.
     */
    private UploadPictureFragment shipmentDialog;
    private TextView zellePaymentFailText;
    /**
     * Set to true once the server accepts a cash validation; from then on socket updates no longer
     * trigger loadInvoice, although validateCashPayment still reloads once itself.
     */
    private boolean isPaymentSubmitted=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View lookups follow the inflate; the invoice request below is asynchronous, so its
        // response is handled only after this method has bound every field.
        View view = inflater.inflate(R.layout.fragment_invoice2, container, false);


        // Starting the request here lets the network call overlap view setup; the response handler
        // is the first code to write into the views.
        loadInvoice();
        paymentImage = (ImageView)view.findViewById(R.id.ivPaymentImage);
        paymentWithText = (TextView)view.findViewById(R.id.tvPaymentWith);
        zellePaymentFailText = (MyFontTextView)view.findViewById(R.id.tvZellePaymentFail);
        tripTypeText = (MyFontTextViewMedium)view.findViewById(R.id.tvInvoiceTripType);
        paymentMethodText = (TextView)view.findViewById(R.id.tvPaymentMethod);
        distanceText = (TextView)view.findViewById(R.id.tvInvoiceDistance);
        tripTimeText = (TextView)view.findViewById(R.id.tvInvoiceTripTime);
        totalText = (TextView)view.findViewById(R.id.tvInvoiceTotal);
        totalLabel = (TextView) view.findViewById(R.id.tvTotalText);
        invoiceRecycler = (RecyclerView) view.findViewById(R.id.rcvInvoice);
        serviceTypeText = (TextView) view.findViewById(R.id.tvServiceType);
        serviceTypeImage = (ImageView) view.findViewById(R.id.ivServiceType);
        tripNumberText = (TextView) view.findViewById(R.id.tvTripNumber);
        submitButton = (Button) view.findViewById(R.id.btnTripSubmit);
        paymentStatusText= (TextView) view.findViewById(R.id.tvPaymentStatus);
        secondPaymentImage = (ImageView)view.findViewById(R.id.ivPaymentMethod2);
        firstPaymentImage = (ImageView)view.findViewById(R.id.ivPaymentMethod1);
        divider = view.findViewById(R.id.ivDivider);
        cashContainer = (ConstraintLayout) view.findViewById(R.id.clCashContainer);
        totalCashText = (TextView) view.findViewById(R.id.tvInvoiceTotalCash);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The format depends on the currency code saved in preferences, so the displayed totals
        // follow the app's stored currency rather than anything in the invoice response.
        currencyFormat = activity.currencyHelper.getCurrencyFormat(
                activity.preferenceHelper.getCurrencyCode());
        // Totals start hidden; bindTripDetails shows them and loadInvoice hides them again for the
        // payment states that show a status panel instead.
        totalLabel.setVisibility(View.GONE);
        totalText.setVisibility(View.GONE);
        submitButton.setOnClickListener(this);
        activity.hideToolbarRightSideButton(true);
        activity.setTitleOnToolbar("");
        // Leaving the running state here means the stored flags report no running trip and trip
        // status 0 from the moment the invoice screen opens.
        activity.preferenceHelper.putIsTripRunning(false);
        activity.preferenceHelper.putTripStatus(0);
        // Nested scrolling is off so the list scrolls as part of the surrounding layout instead of
        // on its own.
        invoiceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        invoiceRecycler.setNestedScrollingEnabled(false);



    }

    @Override
    public void onPictureUploaded() {

    }

    @Override
    public void onPictureSelected(String uri) {

    }

    @Override
    public void onPictureUploadFailed() {
        // A failed shipment picture upload opens the share-shipment sheet for the current trip, so
        // trip must already be loaded.
        showRatingDialog();
    }

    @Override
    public void onTripDetail(TripDetailOnSocket tripDetailPubnub) {
        // Only events flagged as trip updates are handled, and only while the fragment is visible,
        // so updates that arrive while it is hidden or detached are dropped.
        if (tripDetailPubnub.isTripUpdated() && isVisible()) {

            AppLog.log("SocketNew", "socket update invoice");

            // After a successful cash validation the socket no longer reloads the invoice, which
            // keeps the submitted state from being replaced by later pushes.
            if(!isPaymentSubmitted)
            loadInvoice();
        }
    }

    /**
     * Asks the server for a Stripe payment intent for this trip; a returned payment method and
     * client secret are confirmed through the Stripe SDK, and an empty result is reported back as
     * a failed payment through requestPaymentResult.
     */
    private void requestStripeIntent() {
        ToastUtils.showProgressDialog(activity, "", false, null);

        // The type field is 11, and user_id carries the provider id from preferences;
        // requestPaymentResult and confirmCardPayment send the same body.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 11);
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.put("user_id", activity.preferenceHelper.getProviderId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());

            Call<CardsResponse> responseCall = ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .getStripePaymentIntent(ApiClient.jsonBody(jsonObject));
            responseCall.enqueue(new Callback<CardsResponse>() {

                @Override
                public void onResponse(Call<CardsResponse> call,
                        Response<CardsResponse> response) {

                    if (activity.parseContent.checkResponse(response)) {
                        // Success requires both the success flag and an empty error string; a
                        // successful body that still carries an error takes the failure path.
                        if (response.body().isSuccess() && TextUtils
                                .isEmpty(response.body().getError())) {
                            if (!TextUtils.isEmpty(response.body().getPaymentMethod())) {
                                String mPaymentMethodId = response.body()
                                        .getPaymentMethod();
                                ConfirmPaymentIntentParams paymentIntentParams = ConfirmPaymentIntentParams
                                        .createWithPaymentMethodId(mPaymentMethodId,
                                                response.body().getClientSecret());
                                // Passing the fragment makes Stripe deliver the outcome to this
                                // fragment's onActivityResult, where confirmCardPayment or
                                // requestPaymentResult continues the flow; the progress dialog
                                // stays up until then.
                                activity.stripe.confirmPayment(InvoiceFragment.this, paymentIntentParams);
                            } else {
                                // No saved payment method is reported to the server as a failed
                                // payment.
                                requestPaymentResult();
                            }
                        } else {
                            ToastUtils.hideProgressDialog();
                            requestPaymentResult();
                        }

                        // Any server error text is toasted whichever branch ran above, so a
                        // failure can show both this toast and the one from requestPaymentResult.
                        if (!TextUtils.isEmpty(response.body().getError())) {
                            ToastUtils.showToast(response.body().getError(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CardsResponse> call, Throwable t) {
                    // On a network failure only the progress dialog is closed; the invoice is not
                    // reloaded and nothing is retried.
                    ToastUtils.hideProgressDialog();
                    AppLog.logError(PaymentActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException("ViewPaymentActivity", e);
        }
    }
    /**
     * Reports the Stripe payment as failed to the server with the same body used to request the
     * intent; it does not reload the invoice, so the screen keeps its current state.
     */
    private void requestPaymentResult() {
        ToastUtils.showProgressDialog(activity, "", false, null);

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 11);
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.put("user_id", activity.preferenceHelper.getProviderId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());

            Call<PaymentResponse> responseCall = ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .failStripePayment(ApiClient.jsonBody(jsonObject));
            responseCall.enqueue(new Callback<PaymentResponse>() {

                @Override
                public void onResponse(Call<PaymentResponse> call,
                        Response<PaymentResponse> response) {

                    if (activity.parseContent.checkResponse(response)) {
                        ToastUtils.hideProgressDialog();
                        // Only an unsuccessful reply produces a toast, mapped from the server's
                        // error code.
                        if (!response.body().isSuccess()) {
                            ToastUtils.showErrorToast(response.body().getErrorCode(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PaymentResponse> call, Throwable t) {
                    ToastUtils.hideProgressDialog();
                    AppLog.logError(PaymentActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * The caller passes the trip id as the transaction id, so this looks up a Luka transaction
     * recorded for the trip. A found transaction leads to no action here; only an error from the
     * lookup starts a new card charge.
     */
    private void checkLukaTransaction(String lukaTxId, String stripeCustomerId,String stripe_availablecard,String email) {
        Luka.api().checkTransaction(lukaTxId)
                .onSuccess(new Function1<LukaPaymentResult, Unit>() {
            @Override
            public Unit invoke(LukaPaymentResult lukaPaymentResult) {
                return null;
            }
        }).onError(new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                // A failed lookup is taken to mean there is nothing to reuse, so the charge begins
                // with the customer's card list.
                payWithLukaCard(stripeCustomerId,stripe_availablecard,email);
                return null;
            }
        }).execute(this);
    }

    /**
     * Shows the blocking sheet first, then fetches the Luka customer's cards and charges each card
     * whose id, turned into a string, equals stripe_availablecard; for example card id 42 matches
     * "42". When no card matches, the sheet stays up until a later successful invoice load closes
     * it.
     */
    private void payWithLukaCard(String stripeCustomerId,String stripe_availablecard,String email){
        showConfirmPaymentDialog();
        Luka.api().indexCustomerCardsRequest(stripeCustomerId).onSuccess(
                new Function1<List<CreditCard>, Unit>() {
                    @Override
                    public Unit invoke(List<CreditCard> creditCards) {
                        // Every matching card starts its own payment because the loop does not
                        // stop after the first match.
                        for (int i = 0; i < creditCards.size(); i++) {
                            if (TextUtils.equals(
                                    String.valueOf(creditCards.get(i).getId()),stripe_availablecard)) {
                                startCardPayment(creditCards.get(i),stripeCustomerId,email);
                            }
                        }
                        return null;
                    }
                }).onError(new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                // A failed card list ends the wait without starting any charge.
                confirmPaymentDialog.dismiss();
                return null;
            }
        }).execute(this);
    }

    /**
     * Charges trip.getRemainingPayment() in USD to the given card, with the stored trip id as the
     * reference; trip must come from a completed invoice load.
     */
    private void startCardPayment(CreditCard creditCard,String stripeCustomerId,String email) {
        // Marks the charge as started; submitInvoice resets the flag when the driver closes the
        // trip.
        activity.preferenceHelper.putIsLukaPaymentStarted(true);

        LukaCardPaymentParams paymentParams = new LukaCardPaymentParams(
                stripeCustomerId,
                creditCard,
                trip.getRemainingPayment(),
                LukaCurrency.USD,
                email,
                activity.preferenceHelper.getTripId());

        // Both outcomes only close the waiting sheet; this callback does not reload the invoice,
        // so the new payment status appears on the next load.
        Luka.api().createPaymentRequest(paymentParams).onSuccess(
                new Function1<LukaPaymentResult, Unit>() {
                    @Override
                    public Unit invoke(LukaPaymentResult lukaPaymentResult) {
                        confirmPaymentDialog.dismiss();

                        return null;
                    }
                }).onError(new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                confirmPaymentDialog.dismiss();
                return null;
            }
        }).onProgress(new Function1<LukaTransactionProgress, Unit>() {
            @Override
            public Unit invoke(LukaTransactionProgress lukaTransactionProgress) {
                // Of the progress steps only BEGIN has an effect: its trace id is stored so the
                // started transaction can be identified later; onClick clears it before submitting
                // the invoice.
                if (lukaTransactionProgress.getAction() == LukaPaymentStep.SETUP) {
                } else {
                    if (lukaTransactionProgress.getAction() == LukaPaymentStep.BEGIN) {
                        // keep the trace id of the started transaction
                        activity.preferenceHelper.putLukaTraceId(lukaTransactionProgress.getTraceId());
                    } else {
                        if (lukaTransactionProgress.getAction() == LukaPaymentStep.PREPARE) {
                        } else {
                            if (lukaTransactionProgress.getAction() == LukaPaymentStep.CHARGE) {
                            } else {
                                if (lukaTransactionProgress.getAction() ==
                                        LukaPaymentStep.FINISH_SUCCESS) {

                                } else {

                                    lukaTransactionProgress.getAction();
                                }
                            }
                        }
                    }
                }
                return null;
            }
        }).execute(activity);
    }

    /**
     * Fetches the trip invoice and decides the whole screen state from it: it binds the details,
     * starts any pending payment, then picks the status panel and the button label from payment
     * mode and status. It reruns after socket updates, cash validation, Stripe confirmation and
     * some tip results.
     */
    private void loadInvoice() {
        // Closes any progress dialog left open by the payment requests, which use ToastUtils,
        // before the fragment's own spinner appears, so the two do not overlap.
        ToastUtils.hideProgressDialog();
        showProgressDialog(activity);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());
            jsonObject.put("provider_id",
                    activity.preferenceHelper.getProviderId());

            Call<InvoiceResponse> responseCall = ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .getInvoice(ApiClient.jsonBody(jsonObject));

            responseCall.enqueue(new Callback<InvoiceResponse>() {
                @Override
                public void onResponse(Call<InvoiceResponse> call,
                        Response<InvoiceResponse> response) {
                    // The response can arrive after the fragment is detached; the spinner is
                    // closed and nothing is bound in that case.
                    if (!isAdded()) {
                        dismissProgressDialog();
                        return;
                    }
                    if (AppDataManager.getInstance().checkResponse(response) && response.body().isSuccess()) {
                            dismissProgressDialog();
                            // Any successful reload ends a pending Luka wait sheet, including one
                            // left open when no card matched.
                            if (confirmPaymentDialog != null && confirmPaymentDialog.isShowing())
                                confirmPaymentDialog.dismiss();
                            // Replaces the stored trip, so the dialogs and onClick use the values
                            // from the newest response.
                            trip = response.body().getTrip();
                            // Runs before binding so a shipment trip asks for its picture as soon
                            // as data arrives.
                            showShipmentDialog();
                            bindTripDetails(trip, response.body().getTripService());
                            updateSubmitButton();
                            // While isTripEnd is 0 the trip is not closed yet, so a zero tip is
                            // sent through payPayment instead of starting any charge here.
                            if (trip.getIsTripEnd() == 0) {
                                requestTipPayment();
                            } else if (trip.getPaymentStatus() == 0 && (trip.getPaymentMode() == 0 || trip.getPaymentMode() == 11 || trip.getPaymentMode() == 12)) {
                                        if (trip.getPaymentMode() == 0) {
                                            requestStripeIntent();
                                        } else if (trip.getPaymentMode() == 11 || trip.getPaymentMode() == 12) {
                                            checkLukaTransaction(activity.preferenceHelper.getTripId(), response.body().getLukaCustomerId(), response.body().getSelectedCardId(), response.body().getUserEmail());
                                        }
                            }
                                // This reduces to mode 1 or 6 with status other than 1 and 6.
                                // Example: mode 1, status 0 shows the validate-cash label; mode 6,
                                // status 6 hides the button here. onClick relies on this exact
                                // label to open the cash dialog.
                                if(!((trip.getPaymentStatus()==1 || trip.getPaymentStatus()==6) && (trip.getPaymentMode()==1 || trip.getPaymentMode()==6))
                                        && (trip.getPaymentMode()==1 || trip.getPaymentMode()==6)) {
                                    submitButton.setVisibility(View.VISIBLE);
                                    submitButton.setText(activity.getResources().getString(R.string.text_validate_cash));
                                } else {
                                    submitButton.setVisibility(View.GONE);
                                }

                                // Status 4 or 1 in this set of modes (3, 8, 6, 1, and 4 or 9 only
                                // when isAutoPago is not 1) shows the green verified panel.
                                // updateSubmitButton replaces any validate-cash label, so mode 1
                                // with status 1 leads to the feedback or continue label.
                                if(((trip.getPaymentStatus()==4 || trip.getPaymentStatus()==1)) && (trip.getPaymentMode()==3 || (trip.getPaymentMode()==4 && trip.getIsAutoPago()!=1) || trip.getPaymentMode()==8 || (trip.getPaymentMode()==9 && trip.getIsAutoPago()!=1) || trip.getPaymentMode()==6 || trip.getPaymentMode()==1 ) ){
                                    submitButton.setVisibility(View.VISIBLE);
                                    updateSubmitButton();
                                    paymentStatusText.setText(activity.getResources().getString(R.string.text_payment_verified));
                                    showPaymentVerified();
                                    totalLabel.setVisibility(View.GONE);
                                    totalText.setVisibility(View.GONE);
                                }
                                else if((trip.getPaymentStatus()==5 || trip.getPaymentStatus()==3 || trip.getPaymentStatus()==0 || trip.getPaymentStatus()==6) && (trip.getPaymentMode()==3 || (trip.getPaymentMode()==4 && trip.getIsAutoPago()!=1) || trip.getPaymentMode()==8 || (trip.getPaymentMode()==9 && trip.getIsAutoPago()!=1) || trip.getPaymentMode()==6 || trip.getPaymentMode()==1)){
                                    totalLabel.setVisibility(View.GONE);
                                    totalText.setVisibility(View.GONE);
                                    // Modes 1 and 6 are the ones bindTripDetails shows as cash or
                                    // wallet plus cash; the remaining modes in the set take the
                                    // failure branch below.
                                    if(trip.getPaymentMode()==6 || trip.getPaymentMode()==1){
                                        if(trip.getPaymentStatus()==6){
                                            // Status 6 opens the confirmation sheet, tints the
                                            // panel yellow and replaces the validate-cash label,
                                            // so the driver can go on to submit.
                                            showCashConfirmation();
                                            paymentStatusText.setText(getResources().getString(R.string.text_payment_in_review));
                                            cashContainer.setVisibility(View.VISIBLE);
                                            Drawable unwrappedDrawable = cashContainer.getBackground();
                                            DrawableCompat.setTint(unwrappedDrawable, getResources().getColor(R.color.ridery_yellow));
                                            cashContainer.setBackground(unwrappedDrawable);
                                            ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) cashContainer.getLayoutParams();
                                            // Converts 15 dp to pixels with the screen density; at
                                            // density 2.0 this gives a 30 px bottom margin.
                                            int marginPack=(int)(15*getResources().getDisplayMetrics().density);
                                            params.bottomMargin=marginPack;
                                            cashContainer.setLayoutParams(params);

                                            totalText.setTextColor(Color.parseColor("#FFFFFF"));
                                            totalLabel.setTextColor(Color.parseColor("#FFFFFF"));
                                            // The review message is written but the view stays
                                            // hidden, so only the status line is shown.
                                            zellePaymentFailText.setVisibility(View.GONE);
                                            zellePaymentFailText.setTextColor(Color.parseColor("#fe732e"));
                                            zellePaymentFailText.setText(getResources().getString(R.string.msg_payment_in_review));
                                            submitButton.setVisibility(View.VISIBLE);
                                            updateSubmitButton();
                                        }
                                        else{
                                            // Status 0, 3 or 5 with mode 1 or 6 tints the panel
                                            // red and keeps the validate-cash button that was set
                                            // above, so the driver can still validate the cash.
                                            paymentStatusText.setText(activity.getResources().getString(R.string.text_zelle_payment_failed));
                                            cashContainer.setVisibility(View.VISIBLE);
                                            Drawable unwrappedDrawable = cashContainer.getBackground();
                                            DrawableCompat.setTint(unwrappedDrawable, getResources().getColor(R.color.ridery_red));
                                            cashContainer.setBackground(unwrappedDrawable);
                                        }
                                    }
                                    else{
                                        // Modes 3, 4, 8 and 9 in these statuses show the failure
                                        // status with a submit label; the early return skips the
                                        // text-colour reset at the end.
                                        paymentStatusText.setText(activity.getResources().getString(R.string.text_zelle_payment_failed));
                                        submitButton.setVisibility(View.VISIBLE);
                                        updateSubmitButton();
                                        zellePaymentFailText.setVisibility(View.GONE);
                                        zellePaymentFailText.setTextColor(Color.parseColor("#000000"));
                                        zellePaymentFailText.setText(getResources().getString(R.string.text_zelle_payment_fail_msg));
                                        // Returning here leaves zellePaymentFailText in black
                                        // while hidden, rather than taking the white styling
                                        // applied below.
                                        return;
                                    }
                                }
                                else{
                                    // Every other mode and status pair, such as an unpaid card or
                                    // wallet trip, hides the panel, shows the total and places the
                                    // button under it.
                                    cashContainer.setVisibility(View.GONE);
                                    zellePaymentFailText.setVisibility(View.GONE);
                                    totalLabel.setVisibility(View.VISIBLE);
                                    totalText.setVisibility(View.VISIBLE);
                                        showSubmitButtonBelowTotal();
                                    return;
                                }


                            // Only the verified branch and the mode 1 and 6 branches reach these
                            // lines, since the other branches return.
                            totalText.setTextColor(Color.parseColor("#FFFFFF"));
                            totalLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            zellePaymentFailText.setVisibility(View.GONE);



                    } else {
                            // A rejected or unreadable invoice sends the driver back to the map,
                            // with a toast when the body carries an error code.
                            dismissProgressDialog();
                            if (response.body() != null) {
                                ToastUtils.showErrorToast(response.body().getErrorCode(),
                                        activity);
                            }
                            activity.openMapFragment(false);
                    }
                }

                @Override
                public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                    dismissProgressDialog();
                    AppLog.logError(InvoiceFragment.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException("invoice_fragment", e);
        }
    }
    /**
     * Tells the server that the driver received the cash. The button is hidden while the request
     * runs, and a network failure shows it again.
     */
    private void validateCashPayment() {
        submitButton.setVisibility(View.GONE);
        showProgressDialog(activity);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());
            jsonObject.put("provider_id",
                    activity.preferenceHelper.getProviderId());

            Call<IsSuccessResponse> responseCall = ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .validateCashPayment(ApiClient.jsonBody(jsonObject));

            responseCall.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call,
                        Response<IsSuccessResponse> response) {
                    if (activity.parseContent.checkResponse(response)) {
                        dismissProgressDialog();
                        if (response.body().isSuccess()) {
                            cashDialog.dismiss();
                            // Setting the flag before the reload stops socket pushes from
                            // triggering further loads once the cash is accepted.
                            isPaymentSubmitted=true;
                            // The reload fetches the new payment status, which moves the screen to
                            // the verified or review panel.
                            loadInvoice();

                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    dismissProgressDialog();
                    submitButton.setVisibility(View.VISIBLE);
                    AppLog.logError(BankDetailActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException(BankDetailActivity.class.getSimpleName(), e);
        }
    }

    /**
     * Sends the amount the driver typed as provider_pay_cash, as a string and unchecked here; on
     * success both cash dialogs close but the invoice is not reloaded.
     */
    private void submitCashPayment(String cashAmount) {
        submitButton.setVisibility(View.GONE);
        showProgressDialog(activity);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());
            jsonObject.put("provider_id",
                    activity.preferenceHelper.getProviderId());
            jsonObject.put("provider_pay_cash",cashAmount);
            Call<IsSuccessResponse> responseCall = ApiClient.getRetrofit()
                    .create(ApiService.class).submitCashPayment(ApiClient.jsonBody(jsonObject));
            responseCall.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call,
                        Response<IsSuccessResponse> response) {
                    if (activity.parseContent.checkResponse(response)) {
                        dismissProgressDialog();
                        if (response.body().isSuccess()) {
                            cashDialog.dismiss();
                            paymentDialog.dismiss();


                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    dismissProgressDialog();
                    submitButton.setVisibility(View.VISIBLE);
                    AppLog.logError(BankDetailActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException(BankDetailActivity.class.getSimpleName(), e);
        }
    }

    /**
     * The early return stops a reload from stacking a second sheet on top of one that is still
     * showing.
     */
    private void showCashConfirmation(){
        if(cashConfirmationDialog!=null && cashConfirmationDialog.isShowing()){
            return;
        }
        cashConfirmationDialog  = new BottomSheetDialog(activity);
        cashConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cashConfirmationDialog.setContentView(R.layout.layout_cash_confirmation_dialog);
        WindowManager.LayoutParams lp = cashConfirmationDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        cashConfirmationDialog.getWindow().setAttributes(lp);
        // Full width plus a transparent window background lets the layout's own shape and margins
        // define how the sheet looks.
        cashConfirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cashConfirmationDialog.show();
    }

    /**
     * Opens the dialog that shows the currency and the cash the rider reported paying. Accept
     * validates the payment with the server; reject opens the dialog for entering the amount
     * actually received.
     */
    private void showCashDialog(){
        if(cashDialog!=null && cashDialog.isShowing()){
            return;
        }

        cashDialog =new ValidateCashDialog(activity,trip.getCurrency(),trip.getUserPayCash()) {
            @Override
            public void onAccept() {
                validateCashPayment();

            }

            @Override
            public void onReject() {
                showPaymentDialog();

            }
        };
        cashDialog.show();
    }
    private void showPaymentDialog(){
        if(paymentDialog!=null && paymentDialog.isShowing()){
            return;
        }
        // Built with the trip total and currency; onSubmit posts the typed amount and doWithClose
        // closes this dialog and the validation dialog beneath it.
        paymentDialog = new ValidateCashFailDialog(activity,trip.getTotal(),trip.getCurrency()) {
            @Override
            public void onSubmit(String cash) {
                submitCashPayment(cash);

            }

            @Override
            public void doWithClose() {
                paymentDialog.dismiss();
                cashDialog.dismiss();
            }
        };
        paymentDialog.show();
    }

    /**
     * Creates a new sheet on each call and replaces the field, so only the most recent sheet can
     * be dismissed by the Luka callbacks or by loadInvoice.
     */
    private void showConfirmPaymentDialog(){
        confirmPaymentDialog = new BottomSheetDialog(activity);
        confirmPaymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmPaymentDialog.setContentView(R.layout.dialog_confirm_payment);
        loadingImage= (ImageView) confirmPaymentDialog.findViewById(R.id.ivLoading);
        GlideHelper.with(activity).asGif()
                .load(R.raw.loader).into(loadingImage);

        WindowManager.LayoutParams lp = confirmPaymentDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        confirmPaymentDialog.getWindow().setAttributes(lp);
        confirmPaymentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the driver cannot close it while the charge runs; only code dismisses
        // it.
        confirmPaymentDialog.setCancelable(false);
        confirmPaymentDialog.show();
    }

    /**
     * Sends payPayment with a tip of 0 for a trip that has not ended. A returned payment method is
     * confirmed through Stripe like requestStripeIntent; without one, the invoice is reloaded only
     * when the mode is 5 with trip type 6, or the trip type is 7.
     */
    private void requestTipPayment() {
        ToastUtils.showProgressDialog(activity, "", false, null);

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", activity.preferenceHelper.getProviderId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.put("tip_amount", 0);

            Call<PaymentResponse> responseCall = ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .payPayment(ApiClient.jsonBody(jsonObject));
            responseCall.enqueue(new Callback<PaymentResponse>() {

                @Override
                public void onResponse(Call<PaymentResponse> call,
                        Response<PaymentResponse> response) {

                    if (AppDataManager.getInstance().checkResponse(response)) {

                        if (response.body().isSuccess()) {

                            if (TextUtils.isEmpty(response.body().getPaymentMethod())) {
                                // For example mode 5 with trip type 6 reloads the invoice, while
                                // mode 1 with trip type 6 stops after hiding the progress dialog.
                                if ((trip.getPaymentMode() == 5
                                        && trip.getTripType() == 6)
                                        || trip.getTripType() == 7) {
                                    loadInvoice();
                                }

                                ToastUtils.hideProgressDialog();
                            } else {
                                // The Stripe outcome arrives in onActivityResult, which goes on to
                                // confirmCardPayment or requestPaymentResult.
                                ConfirmPaymentIntentParams paymentIntentParams = ConfirmPaymentIntentParams
                                        .createWithPaymentMethodId(response.body().getPaymentMethod(),
                                                response.body().getClientSecret());
                                activity.stripe.confirmPayment(InvoiceFragment.this, paymentIntentParams);
                            }
                        } else {

                            ToastUtils.hideProgressDialog();
                            ToastUtils.showErrorToast(response.body().getErrorCode(),
                                    activity);
                        }
                        // A server error message is toasted in addition to any error-code toast
                        // above.
                        if (!TextUtils.isEmpty(response.body().getError())) {
                            ToastUtils.showToast(response.body().getError(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PaymentResponse> call, Throwable t) {
                    ToastUtils.hideProgressDialog();
                    AppLog.logError(TripFragment.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException(MainDrawerActivity.class.getSimpleName(), e);
        }
    }

    /**
     * Called after Stripe reports the intent succeeded; the server records the payment, and a
     * successful reply reloads the invoice so the new status is shown.
     */
    private void confirmCardPayment() {
        ToastUtils.showProgressDialog(activity, "", false, null);

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 11);
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.put("user_id", activity.preferenceHelper.getProviderId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());

            Call<PaymentResponse> responseCall = ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .confirmStripePayment(ApiClient.jsonBody(jsonObject));
            responseCall.enqueue(new Callback<PaymentResponse>() {

                @Override
                public void onResponse(Call<PaymentResponse> call,
                        Response<PaymentResponse> response) {

                    if (activity.parseContent.checkResponse(response)) {
                        ToastUtils.hideProgressDialog();
                        if (response.body().isSuccess()) {
                            loadInvoice();
                        } else {
                            ToastUtils.showErrorToast(response.body().getErrorCode(), activity);
                        }


                    }
                }

                @Override
                public void onFailure(Call<PaymentResponse> call, Throwable t) {
                    ToastUtils.hideProgressDialog();
                    AppLog.logError(PaymentActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * Closes the trip on the server. On success the stored trip detail is cleared, and partner
     * trips go to the map while all others open feedback.
     */
    private void submitInvoice() {
        // Clears the Luka-started flag that startCardPayment set, since the trip is being closed.
        activity.preferenceHelper.putIsLukaPaymentStarted(false);
        ToastUtils.showProgressDialog(activity, activity.getResources().getString(R.string.msg_waiting_for_invoice), false, null);

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());
            jsonObject.put("provider_id", activity.preferenceHelper.getProviderId());

            Call<IsSuccessResponse> responseCall = ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .submitInvoice(ApiClient.jsonBody(jsonObject));
            responseCall.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call,
                        Response<IsSuccessResponse> response) {
                    if (AppDataManager.getInstance().checkResponse(response)) {
                        ToastUtils.hideProgressDialog();
                        if (response.body().isSuccess()) {
                            // The isAdded check comes after the progress dialog is hidden, so a
                            // detached fragment still clears the spinner but does not navigate.
                            if (!isAdded()) {
                                return;
                            }
                            // Clearing the stored trip detail only after the server accepts means
                            // a failed submit keeps the trip data for a retry.
                            activity.preferenceHelper.putTripDetail(null);
                            if (trip != null && trip.isFromApiPartner()) {
                                activity.openMapFragment(false);
                            } else {

                                activity.openFeedback();
                            }

                        } else {
                            ToastUtils.showErrorToast(response.body().getErrorCode(),
                                    activity);
                        }
                    }
                }


                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    ToastUtils.hideProgressDialog();
                    AppLog.logError(InvoiceFragment.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException("invoice_fragment", e);
        }
    }

    /**
     * this method call to bind trip details
     *
     * @param currentTrip trip data of current trip.
     */
    private void bindTripDetails(Trip currentTrip, CityType currentCity) {
        // currentCity is used only to build the invoice line items at the end; the unit code is
        // turned into a display label before the distance is formatted.
        distanceUnit = ToastUtils.getDistanceUnit(activity, currentTrip.getUnit());
        tripNumberText.setText(getString(R.string.text_trip, currentTrip.getUniqueId()));
        totalCashText.setText(currencyFormat.format(currentTrip.getTotal()));
        // Each single-method mode hides the mixed-payment row and shows one icon and label. Modes
        // 14, 6, 7, 12, 8, 9, 16, 18 and 22 show the wallet plus a second method, and any other
        // value falls to the card display unless it is -1.
        if (currentTrip.getPaymentMode() == 1) {
            setPaymentMethodVisible(false);
            paymentImage.setImageDrawable(
                    AppCompatResources.getDrawable(activity,R.drawable.ic_new_cash));
            paymentWithText.setText(activity.getResources().getString(R.string.text_payment_with_cash));
        } else if (currentTrip.getPaymentMode() == 3 || currentTrip.getPaymentMode() == 13) {
            setPaymentMethodVisible(false);
            paymentImage.setImageDrawable(
                    AppCompatResources.getDrawable(activity,R.drawable.ic_zelle_1));
            paymentWithText.setText(activity.getResources().getString(R.string.text_payment_with_zelle));
        } else if(currentTrip.getPaymentMode() == 4){
            setPaymentMethodVisible(false);
            currentTrip.getIsAutoPago();
            paymentImage.setImageDrawable(
                    AppCompatResources.getDrawable(activity,R.drawable.pago_new_invoice));
            paymentWithText.setText(activity.getResources().getString(R.string.text_payment_with_pago_movil));


        } else if(currentTrip.getPaymentMode() == 5){
            setPaymentMethodVisible(false);
            paymentImage.setImageDrawable(
                    AppCompatResources.getDrawable(activity,R.drawable.ic_new_wallet));
            paymentWithText.setText(activity.getResources().getString(R.string.text_payment_with_wallet));

        } else if(currentTrip.getPaymentMode() == 10){
            setPaymentMethodVisible(false);
            paymentImage.setImageDrawable(
                    AppCompatResources.getDrawable(activity,R.drawable.ic_corporate));
            paymentWithText.setText(activity.getResources().getString(R.string.text_payment_with_corporate));

        }else if(currentTrip.getPaymentMode() == 15){

            paymentImage.setImageDrawable(
                    AppCompatResources.getDrawable(activity,R.drawable.ic_pos));
            paymentWithText.setText(activity.getResources().getString(R.string.text_payment_with_pos));

        }
        else if(currentTrip.getPaymentMode() == 14){
            // Mode 14 gets its own branch but is also handled by showMixedPayment, which pairs the
            // wallet with the zelle drawable and text.
            setPaymentMethodVisible(true);
            showMixedPayment(currentTrip.getPaymentMode());
        }

        else if (currentTrip.getPaymentMode() == 6 ||
                currentTrip.getPaymentMode() == 7 ||
                currentTrip.getPaymentMode() == 12 ||
                currentTrip.getPaymentMode() == 8 ||
                currentTrip.getPaymentMode() == 9 ||
                currentTrip.getPaymentMode() == 16 ||
                currentTrip.getPaymentMode() == 18 ||
                currentTrip.getPaymentMode() == 22) {
            // These modes are drawn as wallet plus a second method chosen in showMixedPayment; for
            // example 9 gives the pago movil icon and label.
            setPaymentMethodVisible(true);
            showMixedPayment(currentTrip.getPaymentMode());

        } else if (currentTrip.getPaymentMode() == 17) {
            setPaymentMethodVisible(false);
            paymentImage.setImageDrawable(
                    AppCompatResources.getDrawable(activity,R.drawable.ic_card_pay));
            paymentWithText.setText(activity.getResources().getString(R.string.text_debitcard));
        } else if (currentTrip.getPaymentMode() == 21) {
            setPaymentMethodVisible(false);
            paymentImage.setImageDrawable(
                    AppCompatResources.getDrawable(activity,R.drawable.ic_instant_debit));
            paymentWithText.setText(activity.getResources().getString(R.string.text_instant_debit));
        }

        else {
            // The fallback covers any unlisted mode, for example 0 or 11: -1 shows the promo-code
            // icon and text, and every other value shows the generic card icon and text.
            int payModes = currentTrip.getPaymentMode();
            setPaymentMethodVisible(false);
            if(payModes==-1){
                paymentImage.setImageDrawable(AppCompatResources.getDrawable(activity,R.drawable.ic_promo_code_100));
                paymentWithText.setText(activity.getResources().getString(R.string.text_promo_code_100_icon));
            }
            else {
                paymentImage.setImageDrawable(
                        AppCompatResources.getDrawable(activity, R.drawable.ic_card_pay));
                paymentWithText.setText(activity.getResources().getString(R.string.text_card));
            }
        }

        // Loads the service type image from the API base URL plus the trip's image path at 200 by
        // 200, with the car placeholder while loading and on error. The application context means
        // the load is not tied to the activity's lifecycle.
        GlideHelper.with(activity.getApplicationContext())
                .load(ApiConfig.BASE_URL + currentTrip.getTypeimage())
                .override(200,
                        200)
                .placeholder(R.drawable.car_placeholder)
                .error(R.drawable.car_placeholder)
                .dontAnimate()
                .into(serviceTypeImage);

        serviceTypeText.setText(currentTrip.getTypename());
        // Distance is formatted with the shared price format and the unit label, and time with one
        // decimal and the minutes label; for example 12.5 minutes is shown with the minutes
        // suffix.
        distanceText.setText(String.format("%s %s",
                AppDataManager.getInstance().priceFormat.format(currentTrip.getTotalDistance()),
                distanceUnit));
        tripTimeText.setText(String.format("%s %s", AppDataManager.getInstance().oneDecimalFormat
                .format(currentTrip.getTotalTime()), activity.getResources().getString(R.string.text_unit_mins)));
        totalText.setText(currencyFormat
                .format(currentTrip.getTotal()));

        // The total is shown here on every bind; loadInvoice hides it again for the payment states
        // that show a status panel.
        totalText.setVisibility(View.VISIBLE);
        totalLabel.setVisibility(View.VISIBLE);
        // Copies time, distance and unit into the CurrentTrip singleton so code outside this
        // fragment can read the final trip figures.
        CurrentTrip.getInstance().setTime(currentTrip.getTotalTime());
        CurrentTrip.getInstance().setDistance(currentTrip.getTotalDistance());
        CurrentTrip.getInstance().setUnit(currentTrip.getUnit());

        // Trip types 11, 12 and 13 get a label under the header; any other type hides it.
        switch (currentTrip.getTripType()) {

            case 11:
                tripTypeText.setVisibility(View.VISIBLE);
                tripTypeText.setText(activity.getResources().getString(R.string.text_airport_trip));

                break;
            case 12:
                tripTypeText.setVisibility(View.VISIBLE);
                tripTypeText.setText(activity.getResources().getString(R.string.text_zone_trip));

                break;
            case 13:
                tripTypeText.setVisibility(View.VISIBLE);
                tripTypeText.setText(activity.getResources().getString(R.string.text_city_trip));

                break;
            default:
                tripTypeText.setVisibility(View.GONE);
                break;
        }
        // A new adapter is built on every bind, so reloads replace the line items instead of
        // appending to them.
        if (invoiceRecycler != null) {
            invoiceRecycler.setAdapter(new InvoiceAdapter(
                    activity.parseContent.buildInvoiceItems(activity, currentTrip,
                            currentCity,
                            currencyFormat)));
        }
    }

    /**
     * Turns the single-image layout into a two-image row: the first image is the wallet, and the
     * second image and the text are chosen from the mode.
     */
    private void showMixedPayment(int paymentMode) {
        int resourceImage2;
        int resourceText2;
        // Hides the single payment image that the other modes in bindTripDetails use.
        paymentImage.setVisibility(View.GONE);
        secondPaymentImage.setVisibility(View.VISIBLE);
        firstPaymentImage.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        paymentMethodText.setText(getString(R.string.text_mixed_payment_mode));
        String second = "";
        Log.d("LESS","payment: "+paymentMode);
        // Modes 7 and 12 both map to card, and 8 and 14 both map to zelle, so two modes can render
        // the same second method.
        switch (paymentMode) {
            case 6:
                resourceImage2 = R.drawable.ic_new_cash;
                resourceText2 = R.string.text_cash;
                break;
            case 7:
            case 12:
                resourceImage2 = R.drawable.ic_card_pay;
                resourceText2 = R.string.text_card;
                break;
            case 16:
                resourceImage2 = R.drawable.ic_pos;
                resourceText2  = R.string.text_pos;
                break;
            case 18:
                    resourceImage2 = R.drawable.ic_card_pay;
                    resourceText2  = R.string.text_debitcard;
                break;
            case 22:
                resourceImage2 = R.drawable.ic_instant_debit;
                resourceText2  = R.string.text_instant_debit;
                break;
            case 8:
            case 14:
                resourceImage2 = R.drawable.ic_zelle_1;
                resourceText2 = R.string.text_zelle;
                break;
            case 9:
                resourceImage2 = R.drawable.pago_new_invoice;
                resourceText2 = R.string.text_pago_movil;
                break;
            default:
                resourceImage2 = 0;
                resourceText2 = 0;
        }

        // A zero resource id marks an unknown mode; the second part of the text is then left empty
        // instead of calling getString.
        if (resourceText2 != 0)
            second = getString(resourceText2);

        // The first image is set to the wallet drawable regardless of the mode.
        firstPaymentImage.setImageDrawable(
                AppCompatResources.getDrawable(activity,R.drawable.ic_new_wallet));
        secondPaymentImage.setImageDrawable(resourceImage2 != 0
                ? AppCompatResources.getDrawable(activity,resourceImage2) : null);
        // Builds the mixed label from a format string with the wallet text and the second method
        // name; for mode 6 the second part is the cash text.
        paymentWithText.setText(getString(R.string.text_mixed_payment_value,getString( R.string.text_wallet),second));

    }

    /**
     * Sets the submit label: partner trips show continue or next, and the rest show feedback.
     * Because onClick checks for the validate-cash text, calling this switches the button from
     * cash validation to invoice submission.
     */
    private void updateSubmitButton() {
        if (trip != null && trip.isFromApiPartner()) {
            submitButton.setText(R.string.text_continue_or_next);
        } else {
            submitButton.setText(R.string.text_feed_back);
        }
    }

    /**
     * Toggles the method label between the mixed and the single-method text, and shows or hides
     * the divider and second image together with it.
     */
    private void setPaymentMethodVisible(boolean visible) {
        if (visible) {
            paymentMethodText.setText(activity.getResources().getString(R.string.text_mixed_payment_mode));
            divider.setVisibility(View.VISIBLE);
            secondPaymentImage.setVisibility(View.VISIBLE);
        } else {
            paymentMethodText.setText(activity.getResources().getString(R.string.text_payment_method2));
            divider.setVisibility(View.GONE);
            secondPaymentImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only for shipment trips that have shipment info stored in preferences.
     */
    private void showShipmentDialog() {
        if (trip.isShipment()) {
            String jsonInfo = activity.preferenceHelper.getShipmentInfo();
            if (jsonInfo != null) {
                // Created once and kept, so later reloads show the same dialog again instead of
                // building another.
                if (shipmentDialog == null) {
                    shipmentDialog = UploadPictureFragment.create(jsonInfo, this);
                }
                // Skipped while it is already visible or once the stored flag says the picture was
                // uploaded; it is shown non-cancelable so the driver has to respond to it.
                if (!shipmentDialog.isVisible() && !activity.preferenceHelper.isShipmentPictureUploaded()) {
                    shipmentDialog.setCancelable(false);
                    shipmentDialog.show(getChildFragmentManager(), tag);
                }
            }
        }
    }

    /**
     * Opens the share sheet keyed by the trip's unique id; it is reached only from
     * onPictureUploadFailed.
     */
    private void showRatingDialog() {
        ShareShipmentFragment fragment = ShareShipmentFragment.create(
                trip.getUniqueId());
        fragment.show(getChildFragmentManager(), tag);
    }
    /**
     * Anchors the button's top to the bottom of the total and its bottom to the parent, then makes
     * it visible; it is used when the total is shown without a status panel.
     */
    public void showSubmitButtonBelowTotal() {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) submitButton.getLayoutParams();
        params.topToBottom = totalText.getId();
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        submitButton.setLayoutParams(params);
        submitButton.setVisibility(View.VISIBLE);
    }
    /**
     * Tints the status container green and gives it a 15 dp bottom margin, so it sits above the
     * submit button that is made visible here.
     */
    public void showPaymentVerified(){
        ConstraintLayout.LayoutParams params=(ConstraintLayout.LayoutParams) cashContainer.getLayoutParams();
        Drawable unwrappedDrawable = cashContainer.getBackground();
        DrawableCompat.setTint(unwrappedDrawable, getResources().getColor(R.color.ridery_green));
        int marginPack=(int)(15*getResources().getDisplayMetrics().density);
        params.bottomMargin=marginPack;
        cashContainer.setVisibility(View.VISIBLE);
        cashContainer.setLayoutParams(params);
        submitButton.setVisibility(View.VISIBLE);
    }
    /**
     * Both references are checked because this can run before any spinner was created, for example
     * from an early response or a network failure.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressView != null) {
                // A dialog dismissed before its first frame never detaches its spinner, so the
                // spinner is stopped here.
                progressView.stopAnimation();
                progressDialog.dismiss();

            }
        } catch (Exception e) {
            AppLog.handleException(tag, e);
        }
    }
    /**
     * Shows the fragment's full-screen spinner unless the activity is finishing; the context must
     * be an AppCompatActivity, because the cast is not checked.
     */
    public void showProgressDialog(Context context) {
        if (!((AppCompatActivity) context).isFinishing()) {
            // A spinner that is already showing is reused, so overlapping requests share one
            // dialog and one dismiss closes it.
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.circuler_progerss_bar_two);
            progressDialog
                    .getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressView = (CircularProgressView) progressDialog.findViewById(R.id.ivProgressBarTwo);

            // The listener only logs animation events; it has no effect on the dialog.
            progressView.addListener(new CircularProgressViewAdapter() {
                @Override
                public void onAnimationReset() {
                    Log.d("CPV", "onAnimationReset");
                }

                @Override
                public void onModeChanged(boolean indeterminate) {
                    Log.d("CPV",
                            "onModeChanged: " + ((indeterminate) ? ("indeterminate") : ("determinate")));
                }

                @Override
                public void onProgressUpdate(float progress) {
                    Log.d("CPV", "onProgressUpdate: " + progress);
                }

                @Override
                public void onProgressUpdateEnd(float progress) {
                    Log.d("CPV", "onProgressUpdateEnd: " + progress);
                }
            });
            // The animation starts before show; dismissProgressDialog stops it explicitly before
            // dismissing the dialog.
            progressView.startAnimation();
            progressDialog.setCancelable(false);
            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            // Full height with no dim lets the transparent window cover the screen and block
            // touches without darkening the invoice.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            progressDialog.getWindow().setAttributes(lp);
            progressDialog.getWindow().setDimAmount(0.0f);
            progressDialog.show();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Connects the shared socket on each start so trip updates can reach onTripDetail while
        // the screen is in front.
        SocketHelper.getInstance().connect();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Hands every result to Stripe's result parser, which calls back only when the result belongs
     * to a confirmPayment call made by this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle the result of stripe.confirmPayment
        activity.stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onSuccess(@NonNull PaymentIntentResult result) {
                // Only a Succeeded intent counts as paid; any other status, such as one still
                // needing action, is reported to the server as failed.
                StripeIntent.Status status = result.getIntent().getStatus();

                if (status == StripeIntent.Status.Succeeded) {
                    confirmCardPayment();
                } else {
                    // The server is told about the failure before the cancel toast is shown; the
                    // invoice is not reloaded on this path.
                    requestPaymentResult();
                    ToastUtils
                            .showToast(getString(R.string.error_payment_cancel), activity);
                }
            }

            @Override
            public void onError(@NonNull Exception e) {
                // An SDK error only closes the progress dialog and shows the exception message;
                // the server is not informed.
                ToastUtils.hideProgressDialog();
                ToastUtils.showToast(e.getMessage(), activity);
            }
        });
    }

    /**
     * The button's current text selects the action: the validate-cash label opens the cash dialog,
     * and any other label tries to submit the invoice.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btnTripSubmit) {
            return;
        } else {
            // The label set in loadInvoice acts as the mode switch, so the button's label and what
            // it does cannot be changed apart.
            if(submitButton.getText().equals(activity.getResources().getString(R.string.text_validate_cash))){
                showCashDialog();
                return;
            }
            // Clears the stored Luka trace id before closing the trip.
            activity.preferenceHelper.putLukaTraceId("");
            // Cash modes 1 and 6 can be submitted only once the status is 1 or 6; for example mode
            // 6 with status 0 shows the validation toast, while mode 6 with status 6 submits.
            if ((trip.getPaymentMode()==1 || trip.getPaymentMode()==6) && !(trip.getPaymentStatus()==1 || trip.getPaymentStatus()==6) ) {
                ToastUtils.showToast(getResources().getString(R.string.msg_cash_validation), activity);
            } else {
                submitInvoice();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for socket trip updates as soon as the fragment is created, which is what lets
        // onTripDetail reload the invoice.
        activity.setTripDetailCallback(this);
    }
}
