/*
 * Fetches the driver's trip history from the server and lists it grouped by day. onCreate sets up
 * the list and calls loadTripHistory, which shows a progress dialog and posts the provider id and
 * session token. On a successful response it passes the trips to showTrips. showTrips rebuilds the
 * shared trips list and separatorPositions set, then hands both to TripHistoryAdapter and switches
 * between the empty text and the list. The remaining methods wire the back arrow and the
 * connectivity and admin-approval callbacks.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.TripHistory;
import com.jalnoria.eber.driver.models.responsemodels.TripHistoryResponse;
import com.ridery.conductores.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.TripHistoryAdapter;
import app.media.AppLog;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's past trips, newest first. Each day's trips follow a date row; the adapter binds
 * that row from the trip at its position, so the day's first trip stands in the list twice.
 */
public class TripHistoryActivity extends BaseActivity {

    private RecyclerView historyList;
    private TextView emptyText;
    /**
     * Date-row entries and trip entries are interleaved here, so its size is larger than the
     * server's trip count whenever there is at least one trip.
     */
    private final ArrayList<TripHistory> trips = new ArrayList<>();
    /**
     * Indices into trips that are date rows. TreeSet keeps them sorted with no duplicates.
     */
    private final TreeSet<Integer> separatorPositions = new TreeSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_menu_history));
        historyList = findViewById(R.id.rcvTripHistory);
        emptyText = findViewById(R.id.tvNoTripHistory);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        loadTripHistory();
    }

    private void loadTripHistory() {
        ToastUtils.showProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
        } catch (JSONException e) {
            AppLog.handleException(TripHistoryActivity.class.getSimpleName(), e);
        }
        ApiClient.getRetrofit().create(ApiService.class).getTripHistory(ApiClient.jsonBody(jsonObject))
                .enqueue(new Callback<TripHistoryResponse>() {
                    @Override
                    public void onResponse(Call<TripHistoryResponse> call, Response<TripHistoryResponse> response) {
                        // The body is read only when checkResponse accepts the response.
                        if (parseContent.checkResponse(response)) {
                            ToastUtils.hideProgressDialog();
                            if (response.body().isSuccess()) {
                                showTrips(response.body().getTrips());
                            } else {
                                ToastUtils.showErrorToast(response.body().getErrorCode(), TripHistoryActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TripHistoryResponse> call, Throwable t) {
                        // A network failure only hides the dialog and logs, leaving the list as it
                        // was.
                        ToastUtils.hideProgressDialog();
                        AppLog.logError(TripHistoryActivity.class.getSimpleName(), t);
                    }
                });
    }

    /** A date row goes before the first trip of each day (trips come newest first). */
    private void showTrips(ArrayList<TripHistory> history) {
        // Both collections are cleared so that a repeated call rebuilds the list instead of
        // appending to it.
        trips.clear();
        separatorPositions.clear();
        // Starting from null makes the first trip always open a day, since no day string equals
        // null.
        String lastDay = null;
        for (TripHistory trip : history) {
            // If parsing fails, day stays "", so consecutive trips with unparseable times share
            // one date row.
            String day = "";
            try {
                day = parseContent.dateFormat.format(parseContent.utcIsoFormat.parse(trip.getUserCreateTime()));
            } catch (ParseException e) {
                AppLog.handleException(TripHistoryActivity.class.getSimpleName(), e);
            }
            // Trace for trips A and B on one day and C on the next: A adds separator 0 and gives
            // [A,A]; B gives [A,A,B]; C adds separator 3 and gives [A,A,B,C,C]. The result is
            // separators {0,3}.
            if (!day.equals(lastDay)) {
                // trips.size() before the add is exactly the index the duplicate lands at.
                separatorPositions.add(trips.size());
                trips.add(trip);
                lastDay = day;
            }
            trips.add(trip);
        }
        // A new adapter is built on each call and receives the same list and set instances this
        // activity owns.
        historyList.setAdapter(new TripHistoryAdapter(this, trips, separatorPositions));
        // With an empty history, trips stays empty, so the empty text is shown and the list is
        // hidden.
        emptyText.setVisibility(trips.isEmpty() ? View.VISIBLE : View.GONE);
        historyList.setVisibility(trips.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    @Override
    public void goWithBackArrow() {
        // The toolbar back arrow behaves the same as the system back action.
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
