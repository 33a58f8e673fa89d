/*
 * Shows one day's driver earnings: today's figures load on start, and picking a date in the picker
 * reloads them for that day. loadEarnings posts the provider id, session token and date to the
 * daily earning endpoint. A successful reply refills the shared section, analytic and trip lists,
 * rebuilds the three recyclers and writes the totals and their colors. Views are bound in
 * onCreateView, and onActivityCreated then sets up state and listeners, which works because the
 * lifecycle runs onCreateView first. The show-more and less controls toggle the trip summary
 * block, and two info icons open one dialog explaining the balance colors.
 */
package com.jalnoria.eber.driver.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.EarningActivity;
import com.jalnoria.eber.driver.components.ActionDialog;
import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Analytic;
import com.jalnoria.eber.driver.models.datamodels.EarningData;
import com.jalnoria.eber.driver.models.datamodels.ProviderEarning;
import com.jalnoria.eber.driver.models.datamodels.TripsEarning;
import com.jalnoria.eber.driver.models.responsemodels.EarningResponse;
import com.ridery.conductores.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.AnalyticAdapter;
import app.adapters.EarningSectionAdapter;
import app.adapters.EarningsAdapter;
import app.media.AppLog;
import app.media.CurrencyFormatHelper;
import app.media.PreferenceHelper;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DayEarningFragment extends Fragment implements View.OnClickListener {
    public MyFontTextView cashReceivedText;
    public MyFontTextView dateText;
    public MyFontTextView travelBaseEarningsText;
    public MyFontTextView freeRechargeEarningsText;
    public MyFontTextView noTripsText;
    public MyFontTextView showMoreText;
    public MyFontTextView totalEarningsText;
    private EarningActivity activity;
    /**
     * Sections of earning rows filled by fillEarningData; this same list instance backs
     * EarningSectionAdapter across reloads.
     */
    private ArrayList<ArrayList<EarningData>> earningGroups;
    private RecyclerView earningRecycler;
    private LinearLayout dataLayout;
    private ImageView infoButton;
    private ImageView balanceInfoButton;
    private ImageView lessButton;
    private NestedScrollView scrollView;
    private ArrayList<Analytic> analyticList;
    private RecyclerView analyticRecycler;
    private HorizontalScrollView horizontalScrollView;
    /**
     * Trips of the loaded day; its size drives the no-trips message and the count in the orders
     * title.
     */
    private List<TripsEarning> tripsList;
    /**
     * Day the date picker opens at, captured once in onActivityCreated; the month is zero-based,
     * as Calendar gives it.
     */
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    private LinearLayout dateLayout;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private MyAppTitleFontTextView tripTotalText;
    private ActionDialog infoDialog;
    private SpannableString balanceInfoText;
    private MyAppTitleFontTextView ordersTitle;
    private LinearLayout tripSummaryLayout;
    private RecyclerView ordersRecycler;
    private MyAppTitleFontTextView endingBalanceText;
    /**
     * Built in onCreateView from the stored currency code and used by showEarningTotals;
     * loadEarnings builds its own local format for the trip total.
     */
    private NumberFormat currencyFormat;

    /**
     * Reused by onDateSet to turn the picked day into a Date for both the label and the request.
     */
    private Calendar calendar;

    private void setupAnalyticsRecycler() {
        // Two columns, vertical orientation (1); the adapter below is recreated on each call with
        // the current analyticList.
        analyticRecycler.setLayoutManager(new GridLayoutManager(this.activity, 2, 1, false));
        // This runs after every successful load, so the check keeps horizontal (0) dividers from
        // piling up on repeated reloads.
        if (analyticRecycler.getItemDecorationCount() == 0) {
            analyticRecycler.addItemDecoration(new DividerItemDecoration(this.activity, 0));
        }
        analyticRecycler.setAdapter(new AnalyticAdapter(this.analyticList));
        // Nested scrolling is off so the outer NestedScrollView moves these lists as part of the
        // page.
        analyticRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the dialog text once: two blocks, each opening with text_a, one for a positive and
     * one for a negative day balance, with the first part of each colored.
     */
    private void setupBalanceInfoText() {
        String message = getString(R.string.text_a) + getString(R.string.text_balance_info_positive_1) +
                getString(R.string.text_balance_info_positive_day_2) + getString(R.string.text_a) +
                getString(R.string.text_balance_info_negative_1) +
                getString(R.string.text_balance_info_negative_day_2);
        SpannableString builder = new SpannableString(message);
        // The red span starts after the first prefix, positive_1, positive_day_2 and the second
        // prefix, and covers negative_1. Example: lengths 2, 10, 20 give green [2,12) and red
        // [34,34 + negative_1).
        int start = getString(R.string.text_a).length() + getString(R.string.text_balance_info_positive_1).length() + getString(R.string.text_balance_info_positive_day_2).length() + getString(R.string.text_a).length();
        int end = getString(R.string.text_balance_info_negative_1).length() + start;
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge would not
        // take the color.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_app_red)), start, end, 33);
        // k and j bound the positive_1 part, which starts right after the first text_a prefix and
        // is colored green.
        int k = getString(R.string.text_a).length();
        int j = getString(R.string.text_balance_info_positive_1).length() + k;
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ridery_green)), k, j, 33);
        balanceInfoText = builder;
        ResourcesCompat.getFont(this.activity, R.font.urbanist_variablefont_wght);
    }

    private void setupEarningRecycler() {
        this.earningRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
        this.earningRecycler.setAdapter(new EarningSectionAdapter(this.earningGroups));
        this.earningRecycler.setNestedScrollingEnabled(false);
    }

    private void setupTripsRecycler() {
        this.ordersRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
        // Unlike the other two adapters, EarningsAdapter also receives the activity.
        this.ordersRecycler.setAdapter(new EarningsAdapter(this.activity, this.tripsList));
        this.ordersRecycler.setNestedScrollingEnabled(false);
    }
    private void scrollToTripSummary() {
        // Scrolls the page to the bottom edge of the horizontal scroll view, bringing the content
        // laid out below it into view.
        scrollView.smoothScrollTo(0, horizontalScrollView.getBottom());
    }

    private void showDatePicker() {
        // Opens at selectedYear, selectedMonth and selectedDay, which onDateSet does not change,
        // so each opening starts at the day captured in onActivityCreated.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, dateSetListener, selectedYear, selectedMonth, selectedDay);
        // Caps the selectable date at the current moment, so future days cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    private void showInfoDialog() {
        // A tap while the dialog is open does nothing, so taps on either info icon never stack
        // dialogs.
        if (this.infoDialog != null && this.infoDialog.isShowing()) {
            return;
        }
        // onActionClick only dismisses; the message is the balanceInfoText span built in
        // onActivityCreated.
        this.infoDialog = new ActionDialog(this.activity) {
            @Override
            protected void onActionClick() {
                DayEarningFragment.this.infoDialog.dismiss();
            }
        };
        this.infoDialog.setMessage(balanceInfoText);
        this.infoDialog.show();
    }

    private void showEarningTotals(ProviderEarning providerEarning) {

        // The three amounts use the field format set in onCreateView; the empty-string
        // concatenation just turns the result into the text.
        travelBaseEarningsText.setText("" + currencyFormat.format(providerEarning.getTotalProviderServiceFeesWithoutSurge()));
        freeRechargeEarningsText.setText("" + currencyFormat.format(providerEarning.getTotalProviderServiceFeesOnlySurge()));
        totalEarningsText.setText("" + currencyFormat.format(providerEarning.getTotalProviderServiceFeesProfit()));
        // Exact zero shows the plain amount in the shadow color; any other value gets a leading
        // minus and red. Example: 15.0 shows as "-" followed by the formatted 15.0.
        if (providerEarning.getTotalProviderHaveCash() == 0.00) {
            cashReceivedText.setText(currencyFormat.format(providerEarning.getTotalProviderHaveCash()));
            cashReceivedText.setTextColor(this.activity.getResources().getColor(R.color.color_app_black_shadow));
        } else {
            cashReceivedText.setText("-" + currencyFormat.format(providerEarning.getTotalProviderHaveCash()));
            cashReceivedText.setTextColor(this.activity.getResources().getColor(R.color.color_app_red));
        }

        endingBalanceText.setText("" + currencyFormat.format(providerEarning.getTotalProviderServiceFees()));
        // Red only below zero; zero and positive balances are green.
        endingBalanceText.setTextColor(providerEarning.getTotalProviderServiceFees() < 0.0 ? this.activity.getResources().getColor(R.color.color_app_red) : this.activity.getResources().getColor(R.color.ridery_green));

    }

    /**
     * Fetches the earnings for a date already formatted with dateFormat and refreshes every
     * section.
     */
    public void loadEarnings(String date) {

        // The progress dialog is not cancellable. It is dismissed in onFailure and after any
        // HTTP response is handled.
        ToastUtils.showProgressDialog(this.activity, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            // accumulate acts like put here, since each key is added once to a fresh object.
            jsonObject.accumulate("provider_id", this.activity.preferenceHelper.getProviderId());
            jsonObject.accumulate("token", this.activity.preferenceHelper.getSessionToken());
            jsonObject.accumulate("date", date);
            // Retrofit delivers these callbacks on the main thread on Android, so they update
            // views directly.
            ApiClient.getRetrofit().create(ApiService.class).getDailyEarning(ApiClient.jsonBody(jsonObject)).enqueue(new Callback<EarningResponse>() {
                @Override
                public void onFailure(Call<EarningResponse> call, Throwable th) {
                    // On a network failure the data already on screen stays; the error is only
                    // logged.
                    ToastUtils.hideProgressDialog();
                    AppLog.logError(EarningActivity.class.getSimpleName(), th);
                }

                @Override
                public void onResponse(Call<EarningResponse> call, Response<EarningResponse> response) {
                    // A non-2xx HTTP response changes nothing on screen; only the progress dialog
                    // is hidden below.
                    if (response.isSuccessful()) {
                        EarningResponse earningResponse = response.body();
                        if (earningResponse.isSuccess()) {
                            // The adapters hold these same list instances, so the lists are
                            // emptied before fillEarningData and addAll refill them for the new
                            // date.
                            earningGroups.clear();
                            analyticList.clear();
                            tripsList.clear();
                            tripsList.addAll(earningResponse.getTrips());
                            // This local format shadows the field and is built from the activity's
                            // helpers for the trip total below.
                            NumberFormat currencyFormat = activity.currencyHelper.getCurrencyFormat(activity.preferenceHelper.getCurrencyCode());
                            activity.parseContent.fillEarningData(earningResponse, earningGroups, analyticList, false, activity);
                            // Each load recreates the adapters rather than notifying the existing
                            // ones of changes.
                            setupEarningRecycler();
                            setupAnalyticsRecycler();
                            setupTripsRecycler();
                            // Totals come from the day section of the response; the same final
                            // total also goes to tripTotalText under the same red-below-zero rule.
                            showEarningTotals(earningResponse.getProviderDayEarning());
                            tripTotalText.setText(currencyFormat.format(earningResponse.getProviderDayEarning().getTotalProviderServiceFees()));
                            tripTotalText.setTextColor(earningResponse.getProviderDayEarning().getTotalProviderServiceFees() < 0.0 ? activity.getResources().getColor(R.color.color_app_red) : activity.getResources().getColor(R.color.ridery_green));
                            dataLayout.setVisibility(View.VISIBLE);
                            // An empty trip list keeps the data layout visible but shows the
                            // no-trips message.
                            if (tripsList.size() == 0) {
                                noTripsText.setVisibility(View.VISIBLE);
                            } else {
                                noTripsText.setVisibility(View.GONE);
                            }
                            // text_trip_summary is a format string taking the trip count; with 3
                            // trips the count 3 is filled in.
                            ordersTitle.setText(activity.getResources().getString(R.string.text_trip_summary, tripsList.size()));

                        } else {
                            ToastUtils.showErrorToast(earningResponse.getErrorCode(), activity);
                            // When the server reports an error, the whole data section is hidden,
                            // so figures from an earlier date stop showing.
                            dataLayout.setVisibility(View.GONE);
                        }

                    }
                    // Runs for every HTTP response, whether successful or not.
                    ToastUtils.hideProgressDialog();
                }
            });
        } catch (JSONException ex) {
            // If the payload cannot be built, no request is sent and the error is only logged.
            AppLog.handleException("DailyEarning", ex);
        }
    }
    public void showDate(Date date) {
        // readableDateFormat is for display; requests use parseContent.dateFormat instead.
        dateText.setText(this.activity.parseContent.readableDateFormat.format(date));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // onCreateView has already run, so every view field is bound before the listeners below
        // are attached.
        this.activity = (EarningActivity) getActivity();

        this.calendar = Calendar.getInstance();
        // The day of month, zero-based month and year seed the date picker.
        this.selectedDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.selectedMonth = this.calendar.get(Calendar.MONTH);
        this.selectedYear = this.calendar.get(Calendar.YEAR);

        // The lists exist before loadEarnings so the response callback has lists to clear and
        // fill.
        this.earningGroups = new ArrayList<>();
        this.analyticList = new ArrayList<>();
        this.tripsList = new ArrayList<>();
        // Loads today's earnings right away, formatted with the request date format.
        loadEarnings(activity.parseContent.dateFormat.format(new Date()));
        // balanceInfoText is only read by showInfoDialog, which runs on a tap after this setup.
        setupBalanceInfoText();
        showDate(new Date());
        infoButton.setOnClickListener(this);
        balanceInfoButton.setOnClickListener(this);
        showMoreText.setOnClickListener(this);
        lessButton.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        // Assigned after the click listeners but only read in showDatePicker, which runs on a tap.
        this.dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // clear resets every field, including the time of day, so the resulting Date is
                // midnight of the picked day in the default time zone.
                DayEarningFragment.this.calendar.clear();
                DayEarningFragment.this.calendar.set(year, month, dayOfMonth);
                DayEarningFragment.this.showDate(DayEarningFragment.this.calendar.getTime());
                // The label and the request are built from the same Date, so the shown day and the
                // fetched day match.
                DayEarningFragment.this.loadEarnings(DayEarningFragment.this.activity.parseContent.dateFormat.format(DayEarningFragment.this.calendar.getTime()));
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Both info icons share one handler; the less and show-more cases swap which of those two
        // controls is visible.
        switch (v.getId()) {

            case R.id.ivInformation:
            case R.id.ivBalanceInfo:
                showInfoDialog();
                break;
            case R.id.llDate:
                showDatePicker();
                break;
            case R.id.ivLess:
                // Collapsing hides the horizontal scroll view and the trip summary, and swaps the
                // less button for the show-more text.
                horizontalScrollView.setVisibility(View.GONE);
                tripSummaryLayout.setVisibility(View.GONE);
                lessButton.setVisibility(View.GONE);
                showMoreText.setVisibility(View.VISIBLE);
                break;
            case R.id.tvShowMore:
                horizontalScrollView.setVisibility(View.VISIBLE);
                tripSummaryLayout.setVisibility(View.VISIBLE);
                lessButton.setVisibility(View.VISIBLE);
                showMoreText.setVisibility(View.GONE);
                // The scroll is posted so it runs after the newly visible views are laid out; read
                // right away, getBottom could be stale.
                scrollView.post(() -> scrollToTripSummary());
                break;
        }
    }




    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_day_earning, viewGroup, false);
        this.dateText = inflate.findViewById(R.id.tvTripDate);
        tripTotalText = inflate.findViewById(R.id.tvTripTotal);
        this.earningRecycler = inflate.findViewById(R.id.rcvOrderEarning);
        this.analyticRecycler = inflate.findViewById(R.id.rcvProviderAnalytic);
        this.ordersRecycler = inflate.findViewById(R.id.rcvOrders);
        dataLayout = inflate.findViewById(R.id.llData);
        ordersTitle = inflate.findViewById(R.id.tvOrdersTitle);
        noTripsText = inflate.findViewById(R.id.tvNoTrips);
        this.infoButton = inflate.findViewById(R.id.ivInformation);
        this.balanceInfoButton = inflate.findViewById(R.id.ivBalanceInfo);
        this.lessButton = inflate.findViewById(R.id.ivLess);
        this.showMoreText = inflate.findViewById(R.id.tvShowMore);
        tripSummaryLayout = inflate.findViewById(R.id.llTripSummary);
        this.scrollView = inflate.findViewById(R.id.nsvDayEarning);
        this.horizontalScrollView = inflate.findViewById(R.id.llHorizontalScroll);
        this.travelBaseEarningsText = inflate.findViewById(R.id.tvTravelBaseEarnings);
        this.freeRechargeEarningsText = inflate.findViewById(R.id.tvFreeRechargeEarnings);
        this.totalEarningsText = inflate.findViewById(R.id.tvTotalEarnings);
        this.cashReceivedText = inflate.findViewById(R.id.tvCashReceived);
        this.endingBalanceText = inflate.findViewById(R.id.tvDriverEndingBalance);
        // Uses getActivity because this runs before onActivityCreated sets the activity field.
        currencyFormat = CurrencyFormatHelper.getInstance(getActivity()).getCurrencyFormat(PreferenceHelper.getInstance(getActivity()).getCurrencyCode());
        dateLayout = inflate.findViewById(R.id.llDate);
        return inflate;
    }
}
