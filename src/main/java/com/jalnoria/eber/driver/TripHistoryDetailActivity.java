/*
 * Shows one past trip fetched from the server. onCreate reads trip_id, unit and currency from the
 * intent, builds the currency format and binds the views. It then calls loadTripDetail, which
 * posts the provider id, session token and trip id. On a successful response showTrip fills in the
 * date, addresses, distance, time and total. It also builds the invoice rows through
 * parseContent.buildInvoiceItems with the same currency format. The remaining methods wire the
 * back arrow and the connectivity and admin-approval callbacks.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.responsemodels.InvoiceResponse;
import com.ridery.conductores.R;

import java.text.NumberFormat;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.InvoiceAdapter;
import app.media.AppLog;
import app.media.CurrencyFormatHelper;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One finished trip of the history (extras trip_id, unit, currency): when, from where to where,
 * distance, time, total and its invoice lines.
 */
public class TripHistoryDetailActivity extends BaseActivity {

    /**
     * Null when the intent has no trip_id extra; it is put into the request as given.
     */
    private String tripId;
    /**
     * Used only to choose the distance unit label through ToastUtils.getDistanceUnit.
     */
    private int unit;
    /**
     * One format serves both the total and the invoice lines, so all amounts share a currency
     * style.
     */
    private NumberFormat currencyFormat;
    private TextView dateText, sourceText, destinationText, distanceText, timeText, totalText;
    private RecyclerView invoiceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history_detail);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_trip_detail));
        tripId = getIntent().getStringExtra("trip_id");
        // Falls back to 1 when the extra is absent.
        unit = getIntent().getIntExtra("unit", 1);
        currencyFormat = CurrencyFormatHelper.getInstance(this).getCurrencyFormat(getIntent().getStringExtra("currency"));
        dateText = findViewById(R.id.tvTripDate);
        sourceText = findViewById(R.id.tvSourceAddress);
        destinationText = findViewById(R.id.tvDestinationAddress);
        distanceText = findViewById(R.id.tvTripDistance);
        timeText = findViewById(R.id.tvTripTime);
        totalText = findViewById(R.id.tvTripTotal);
        invoiceList = findViewById(R.id.rcvInvoice);
        invoiceList.setLayoutManager(new LinearLayoutManager(this));
        // Runs last, so every view field is bound before the response can reach showTrip.
        loadTripDetail();
    }

    private void loadTripDetail() {
        ToastUtils.showProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("trip_id", tripId);
        } catch (JSONException e) {
            AppLog.handleException(TripHistoryDetailActivity.class.getSimpleName(), e);
        }
        ApiClient.getRetrofit().create(ApiService.class).getTripHistoryDetail(ApiClient.jsonBody(jsonObject))
                .enqueue(new Callback<InvoiceResponse>() {
                    @Override
                    public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
                        // The body is read only when checkResponse accepts the response.
                        if (parseContent.checkResponse(response)) {
                            ToastUtils.hideProgressDialog();
                            if (response.body().isSuccess()) {
                                showTrip(response.body());
                            } else {
                                ToastUtils.showErrorToast(response.body().getErrorCode(), TripHistoryDetailActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                        // A network failure only hides the dialog and logs, leaving the views as
                        // laid out.
                        ToastUtils.hideProgressDialog();
                        AppLog.logError(TripHistoryDetailActivity.class.getSimpleName(), t);
                    }
                });
    }

    private void showTrip(InvoiceResponse detail) {
        Trip trip = detail.getTrip();
        try {
            // If the creation time fails to parse, the date view keeps its layout text and the
            // remaining fields are still filled.
            dateText.setText(parseContent.dateTimeFormat.format(parseContent.utcIsoFormat.parse(trip.getCreatedAt())));
        } catch (ParseException e) {
            AppLog.handleException(TripHistoryDetailActivity.class.getSimpleName(), e);
        }
        sourceText.setText(trip.getSourceAddress());
        destinationText.setText(trip.getDestinationAddress());
        // Number and unit label are joined with a single space, and the label depends on the unit
        // extra.
        distanceText.setText(String.format("%s %s", parseContent.oneDecimalFormat.format(trip.getTotalDistance()),
                ToastUtils.getDistanceUnit(this, unit)));
        // Total time is shown as a whole-number format followed by the minutes label.
        timeText.setText(String.format("%s %s", parseContent.wholeNumberFormat.format(trip.getTotalTime()),
                getString(R.string.text_unit_mins)));
        // The total uses the intent's currency format, not any currency carried in the trip.
        totalText.setText(currencyFormat.format(trip.getTotal()));
        // The invoice rows come from both the trip and the response's trip service, formatted with
        // the same currency format as the total.
        invoiceList.setAdapter(new InvoiceAdapter(parseContent.buildInvoiceItems(this, trip, detail.getTripService(), currencyFormat)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsEnabled) {
        if (isGpsEnabled) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }
}
