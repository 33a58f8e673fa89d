/*
 * Shows a driver's weekly account health: trip counts and ratios, a star rating breakdown with a
 * paged list of reviews, and a horizontal history of past health states. onCreate binds the views
 * and then either requests the current week's stats or redraws them from values stored in
 * preferences. It requests the first page of reviews unconditionally, and loads the history from a
 * cached JSON string or from the server. Picking a week in WeekPickerDialog reloads the stats
 * without storing them and restarts review paging. The reviews list and selectedDate are shared
 * between paging requests and the view-more tap.
 */
package com.jalnoria.eber.driver;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.WeekPickerDialog;
import com.jalnoria.eber.driver.models.datamodels.Analytic;
import com.jalnoria.eber.driver.models.datamodels.ProviderHealthStatusHistory;
import com.jalnoria.eber.driver.models.datamodels.Review;
import com.jalnoria.eber.driver.models.datamodels.WeekData;
import com.jalnoria.eber.driver.models.datamodels.WeeklyRatingData;
import com.jalnoria.eber.driver.models.responsemodels.ProviderHealthStatusHistoryResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderWeekHealthStatus;
import com.jalnoria.eber.driver.models.responsemodels.ProviderWeeklyReviewDetailsResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.ridery.conductores.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapters.AccountHealthAdapter;
import app.adapters.ReviewAdapter;

import app.media.AppLog;
import app.media.WeekRangeHelper;
import app.media.ToastUtils;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.AppDataManager;

/**
 * The activity itself is the click listener for the view-more link, both info icons, the date text
 * and the down arrow, and onClick routes each tap by view id. Every network call here shows the
 * same progress dialog before enqueueing its request.
 */
public class AccountHealthActivity extends BaseActivity {

    /**
     * Start date of the week whose reviews are listed. onCreate sets it to the current week's
     * start and a week pick replaces it; the view-more tap passes it back to loadWeeklyReviews so
     * later pages come from the same week.
     */
    private Date selectedDate;
    private ArrayList<Analytic> analytics;
    private WeekRangeHelper weekRangeHelper;
    private Calendar calendar;
    private int currentYear;
    private MyFontTextView viewMoreText, tripDateText, outOfTotalText, totalRateText, healthSubMsgText;

    private MyFontTextView healthStatusText, count1StarText, count2StarText,
            count3StarText, count4StarText, count5StarText;
    private MyAppTitleFontTextView totalAcceptedText, acceptedRatioText, totalCancelledText,
            cancelledRatioText, healthMsgText, totalTripsText;
    private FloatingActionButton healthStatusButton;
    private LinearLayout acceptedInfoLayout, cancelledInfoLayout;
    private ImageView dateDownIcon, acceptedInfoIcon, cancelledInfoIcon;
    private ProgressBar bar1Star, bar2Star, bar3Star, bar4Star, bar5Star;
    private RatingBar ratingBar;
    private RecyclerView reviewRecycler, statusRecycler;
    private ReviewAdapter reviewAdapter;
    /**
     * Each page of reviews received is appended here, and the ids in it become review_ids on the
     * next request. It is emptied only when a new week is picked, so paging restarts from the
     * first page.
     */
    private ArrayList<Review> reviews = new ArrayList<>();
    private AccountHealthAdapter healthHistoryAdapter;
    private ArrayList<ProviderHealthStatusHistory> healthHistory;
    /**
     * Today's day of month. onCreate compares it with the stored health update day, and a
     * successful current-week fetch stores it.
     */
    int dayOfMonth;
    /**
     * Set while a picker is open and nulled by dismissWeekPicker, so showWeekPicker can tell
     * whether a dialog is already showing and avoid stacking a second one.
     */
    private WeekPickerDialog weekPickerDialog;

    /**
     * Reached from the dialog's own onDismiss and after a week is picked. The isShowing check
     * makes a second call a no-op, because the dialog is already closed and the field already
     * null.
     */
    private void dismissWeekPicker() {
        if (weekPickerDialog != null && weekPickerDialog.isShowing()) {
            weekPickerDialog.dismiss();
            weekPickerDialog = null;
        }
    }

    /**
     * Posts the provider id, session token and formatted date. On success it stores the returned
     * history as JSON in preferences, so later onCreate calls read the cache instead of calling
     * the server, and then builds the list from it.
     */
    private void fetchHealthHistory(Date date) {
        ToastUtils.showProgressDialog(this, "", false, null);
        String string = parseContent.dateFormat.format(date);
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.accumulate("provider_id", preferenceHelper.getProviderId());
            jsonObject.accumulate("token", preferenceHelper.getSessionToken());
            jsonObject.accumulate("date", string);
            Call<ProviderHealthStatusHistoryResponse> call = ApiClient.getRetrofit().create(ApiService.class).getHealthStatusHistory(ApiClient.jsonBody(jsonObject));
            call.enqueue(new Callback<ProviderHealthStatusHistoryResponse>() {
                @Override
                public void onFailure(Call<ProviderHealthStatusHistoryResponse> call, Throwable th) {
                    // Failures are only logged; the progress dialog is still hidden so the screen
                    // is not left blocked.
                    AppLog.logError(AccountHealthActivity.class.getSimpleName(), th);
                    ToastUtils.hideProgressDialog();
                }

                @Override
                public void onResponse(Call<ProviderHealthStatusHistoryResponse> call,
                                       Response<ProviderHealthStatusHistoryResponse> response) {
                    ToastUtils.hideProgressDialog();
                    // body() is read only after checkResponse accepts the response, and only a
                    // body reporting success is cached or drawn.
                    if (AppDataManager.getInstance().checkResponse(response) && response.body().isSuccess()) {
                        // The same list that is drawn is serialized. onCreate later parses it back
                        // with a TypeToken for ArrayList<ProviderHealthStatusHistory>.
                        String json = new Gson().toJson(response.body().getProviderHealthStatusHistory());
                        preferenceHelper.putHealthStatusHistory(json);
                        setupHealthHistoryList(response.body().getProviderHealthStatusHistory());
                    }

                }
            });
        } catch (JSONException e) {
            // Only accumulate can throw here; in that case no request is sent, but the progress
            // dialog shown above stays up.
            e.printStackTrace();
        }
    }

    /**
     * Loads trip stats for the week from weekStart to weekEnd. isCurrentWeek chooses between caching
     * and drawing the current week, or only drawing a picked week.
     */
    private void loadWeeklyStats(Date weekStart, Date weekEnd, final boolean isCurrentWeek) {
        // The progress dialog is hidden in onFailure or at the end of the checked response branch.
        ToastUtils.showProgressDialog(this, "", false, null);
        final String weekStartText = parseContent.dateFormat.format(weekStart);
        final String weekEndText = parseContent.dateFormat.format(weekEnd);
        // The range label is set before the request returns, so it changes even if the call later
        // fails.
        tripDateText.setText(String.format("%s - %s", weekStartText, weekEndText));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("provider_id", preferenceHelper.getProviderId());
            jsonObject.accumulate("token", preferenceHelper.getSessionToken());
            jsonObject.accumulate("date", weekStartText);
            // Joins the two formatted dates with a hyphen: with start text S and end text E the
            // value sent is "S-E". The date field carries S alone.
            jsonObject.accumulate("weekly_filter", weekStartText + "-" + weekEndText);
            Call<ProviderWeekHealthStatus> call = ApiClient.getRetrofit().create(ApiService.class).getWeeklyHealthStatus(ApiClient.jsonBody(jsonObject));
            call.enqueue(new Callback<ProviderWeekHealthStatus>() {
                @Override
                public void onFailure(Call<ProviderWeekHealthStatus> call, Throwable th) {
                    AppLog.logError(AccountHealthActivity.class.getSimpleName(), th);
                    ToastUtils.hideProgressDialog();

                }

                @Override
                public void onResponse(Call<ProviderWeekHealthStatus> call,
                                       Response<ProviderWeekHealthStatus> response) {

                    // The progress hide at the end of this branch runs for both a successful body
                    // and an error body.
                    if (AppDataManager.getInstance().checkResponse(response)) {

                        if (response.body().getSuccess()) {

                            // For the current week every figure is stored as a string, along with
                            // today's day, and the screen is then redrawn from preferences by
                            // updateHealthUi. Fresh and cached data therefore go through the same
                            // formatting code.
                            if (isCurrentWeek) {
                                // Storing today's day is what lets onCreate skip this request for
                                // the rest of the day and show the stored values instead.
                                AccountHealthActivity.this.preferenceHelper.putHealthUpdateDay(AccountHealthActivity.this.dayOfMonth);
                                AccountHealthActivity.this.preferenceHelper.putWeeklyHealthRatioStatus(response.body().getWeeklyHealthRatioStatus());
                                AccountHealthActivity.this.preferenceHelper.putAcceptedRatio(response.body().getWeeklyHealthRatio().getAcceptedRatio().toString());
                                AccountHealthActivity.this.preferenceHelper.putCancelledRatio(response.body().getWeeklyHealthRatio().getCancelledRatio().toString());
                                AccountHealthActivity.this.preferenceHelper.putAcceptedCount(String.valueOf(response.body().getProviderWeeklyAnalytic().getAccepted()));
                                AccountHealthActivity.this.preferenceHelper.putAcceptionRatio(String.valueOf(response.body().getProviderWeeklyAnalytic().getAcceptionRatio()));
                                AccountHealthActivity.this.preferenceHelper.putCancelledCount(String.valueOf(response.body().getProviderWeeklyAnalytic().getCancelled()));
                                AccountHealthActivity.this.preferenceHelper.putCancellationRatio(String.valueOf(response.body().getProviderWeeklyAnalytic().getCancellationRatio()));
                                AccountHealthActivity.this.preferenceHelper.putReceivedCount(String.valueOf(response.body().getProviderWeeklyAnalytic().getReceived()));
                                AccountHealthActivity.this.updateHealthUi();
                            } else {
                                // For a picked week the response is drawn directly and nothing is
                                // stored, so the cached current-week values stay intact for the
                                // next onCreate.
                                AccountHealthActivity.this.analytics.clear();
                                // Status 1, status 2 and any other value each choose their own
                                // message text, sub-message visibility and tint. All three format
                                // text_provider_healthy_status with the accepted ratio, the
                                // cancelled ratio and a literal "%" passed as the third argument,
                                // then render the result as HTML.
                                if (response.body().getWeeklyHealthRatioStatus() == 1) {
                                    AccountHealthActivity.this.healthStatusText.setText(Html.fromHtml(AccountHealthActivity.this.getResources().getString(R.string.text_provider_healthy_status, new Object[]{response.body().getWeeklyHealthRatio().getAcceptedRatio().toString(), response.body().getWeeklyHealthRatio().getCancelledRatio().toString(), "%"})));
                                    AccountHealthActivity.this.healthStatusButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3BD4AE")));
                                    AccountHealthActivity.this.healthMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#3BD4AE")));
                                    AccountHealthActivity.this.healthSubMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#3BD4AE")));
                                    AccountHealthActivity.this.healthMsgText.setText(AccountHealthActivity.this.getResources().getText(R.string.text_congratulations));
                                    AccountHealthActivity.this.healthSubMsgText.setVisibility(View.VISIBLE);
                                    AccountHealthActivity.this.healthSubMsgText.setText(AccountHealthActivity.this.getResources().getText(R.string.text_your_account_healthy));
                                } else if (response.body().getWeeklyHealthRatioStatus() == 2) {
                                    AccountHealthActivity.this.healthStatusText.setText(Html.fromHtml(AccountHealthActivity.this.getResources().getString(R.string.text_provider_healthy_status, new Object[]{response.body().getWeeklyHealthRatio().getAcceptedRatio().toString(), response.body().getWeeklyHealthRatio().getCancelledRatio().toString(), "%"})));
                                    AccountHealthActivity.this.healthStatusButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#244074")));
                                    AccountHealthActivity.this.healthMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#244074")));
                                    AccountHealthActivity.this.healthMsgText.setText(AccountHealthActivity.this.getResources().getText(R.string.text_start_travelling));
                                    AccountHealthActivity.this.healthSubMsgText.setVisibility(View.GONE);
                                } else {
                                    AccountHealthActivity.this.healthStatusText.setText(Html.fromHtml(AccountHealthActivity.this.getResources().getString(R.string.text_provider_healthy_status, response.body().getWeeklyHealthRatio().getAcceptedRatio().toString(), response.body().getWeeklyHealthRatio().getCancelledRatio().toString(), "%")));
                                    AccountHealthActivity.this.healthStatusButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EF4370")));
                                    AccountHealthActivity.this.healthMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#EF4370")));
                                    AccountHealthActivity.this.healthSubMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#EF4370")));
                                    AccountHealthActivity.this.healthMsgText.setText(AccountHealthActivity.this.getResources().getText(R.string.text_caution_health));
                                    AccountHealthActivity.this.healthSubMsgText.setVisibility(View.VISIBLE);
                                    AccountHealthActivity.this.healthSubMsgText.setText(AccountHealthActivity.this.getResources().getText(R.string.text_your_account_not_healthy));
                                }
                                // Each count is rounded from its double value to a long, so 12.6
                                // shows as 13 and 12.4 as 12.
                                AccountHealthActivity.this.totalAcceptedText.setText(String.valueOf(Math.round(response.body().getProviderWeeklyAnalytic().getAccepted().doubleValue())));
                                // "%d%%" prints the rounded ratio followed by a percent sign: an
                                // acception ratio of 87.4 shows as "87%".
                                AccountHealthActivity.this.acceptedRatioText.setText(String.format("%d%%", new Object[]{Long.valueOf(Math.round(response.body().getProviderWeeklyAnalytic().getAcceptionRatio().doubleValue()))}));
                                AccountHealthActivity.this.totalCancelledText.setText(String.valueOf(Math.round(response.body().getProviderWeeklyAnalytic().getCancelled().doubleValue())));
                                AccountHealthActivity.this.cancelledRatioText.setText(String.format("%d%%", new Object[]{Long.valueOf(Math.round(response.body().getProviderWeeklyAnalytic().getCancellationRatio().doubleValue()))}));
                                AccountHealthActivity.this.totalTripsText.setText(String.valueOf(Math.round(response.body().getProviderWeeklyAnalytic().getReceived().doubleValue())));
                            }
                        } else {
                            // A body that reports failure shows a toast chosen by its error code,
                            // and the stats views keep their previous values.
                            ToastUtils.showErrorToast(response.body().getErrorCode(), AccountHealthActivity.this);
                        }
                        ToastUtils.hideProgressDialog();
                    }
                }
            });
        } catch (JSONException e) {
            AppLog.logWarning("invoice_fragment", e);
        }
    }

    /**
     * Besides the next page of reviews, each response also refreshes the overall rating, the
     * per-star percentage bars and the view-more link. The reviews already held are sent back so
     * the server can return the ones that follow.
     */
    private void loadWeeklyReviews(Date date) {
        ToastUtils.showProgressDialog(this, "", false, null);
        String dateString = parseContent.dateFormat.format(date);
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Ids of the reviews already shown, so the server returns the next ones
        for (Review review : reviews) {
            jsonArray.put(review.getId());
        }
        try {

            jsonObject.accumulate("provider_id", preferenceHelper.getProviderId());
            jsonObject.accumulate("token", preferenceHelper.getSessionToken());
            jsonObject.accumulate("date", dateString);
            // On the first request for a week this array is empty, because the reviews list was
            // cleared or has never been filled.
            jsonObject.accumulate("review_ids", jsonArray);
            Call<ProviderWeeklyReviewDetailsResponse> call = ApiClient.getRetrofit().create(ApiService.class).getWeeklyReviewDetail(ApiClient.jsonBody(jsonObject));
            call.enqueue(new Callback<ProviderWeeklyReviewDetailsResponse>() {
                @Override
                public void onFailure(Call<ProviderWeeklyReviewDetailsResponse> call, Throwable th) {
                    AppLog.logError(AccountHealthActivity.class.getSimpleName(), th);
                    ToastUtils.hideProgressDialog();

                }

                @Override
                public void onResponse(Call<ProviderWeeklyReviewDetailsResponse> call,
                                       Response<ProviderWeeklyReviewDetailsResponse> response) {
                    if (AppDataManager.getInstance().checkResponse(response)) {
                        if (response.body().isSuccess()) {
                            // RatingBar takes a float, so the rate is narrowed from its boxed
                            // value.
                            AccountHealthActivity.this.ratingBar.setRating(response.body().getTotalRatingData().getRate().floatValue());
                            // The rate is printed as it arrives, followed by the text_of_five
                            // string; no rounding is applied here, unlike the trip figures.
                            AccountHealthActivity.this.outOfTotalText.setText(String.format("%s %s", new Object[]{
                                    response.body().getTotalRatingData().getRate(), AccountHealthActivity.this.getResources().getText(R.string.text_of_five)}));
                            // "%d" needs an integral value, so the count must arrive as an integer
                            // type; a decimal type here would make String.format throw.
                            AccountHealthActivity.this.totalRateText.setText(String.format("%d %s", new Object[]{response.body().getTotalRatingData().getCount(),
                                    AccountHealthActivity.this.getResources().getText(R.string.text_total_rating_msg)}));
                            WeeklyRatingData weeklyRatingData = response.body().getWeeklyRatingData();
                            // Every bar and its label take the same percentage, so a five-star
                            // share of 60 fills bar5Star to 60 and shows "60%" in count5StarText.
                            AccountHealthActivity.this.bar5Star.setProgress(weeklyRatingData.getFiveStarPercent());
                            AccountHealthActivity.this.bar4Star.setProgress(weeklyRatingData.getFourStarPercent());
                            AccountHealthActivity.this.bar3Star.setProgress(weeklyRatingData.getThreeStarPercent());
                            AccountHealthActivity.this.bar2Star.setProgress(weeklyRatingData.getTwoStarPercent());
                            AccountHealthActivity.this.bar1Star.setProgress(weeklyRatingData.getOneStarPercent());
                            AccountHealthActivity.this.count1StarText.setText(String.format("%d%%", new Object[]{weeklyRatingData.getOneStarPercent()}));
                            AccountHealthActivity.this.count2StarText.setText(String.format("%d%%", new Object[]{weeklyRatingData.getTwoStarPercent()}));
                            AccountHealthActivity.this.count3StarText.setText(String.format("%d%%", new Object[]{weeklyRatingData.getThreeStarPercent()}));
                            AccountHealthActivity.this.count4StarText.setText(String.format("%d%%", new Object[]{weeklyRatingData.getFourStarPercent()}));
                            AccountHealthActivity.this.count5StarText.setText(String.format("%d%%", new Object[]{weeklyRatingData.getFiveStarPercent()}));
                            // An empty page hides both the list and the view-more link.
                            if (!response.body().getWeeklyReviewData().getReviews().isEmpty()) {
                                AccountHealthActivity.this.reviewRecycler.setVisibility(View.VISIBLE);
                                AccountHealthActivity.this.reviews.addAll(response.body().getWeeklyReviewData().getReviews());
                                // The link stays visible while fewer reviews are held than the
                                // server's total count. With a count of 12, holding 10 keeps it
                                // visible; after a page of 2 arrives, 12 >= 12 hides it.
                                AccountHealthActivity.this.viewMoreText.setVisibility(AccountHealthActivity.this.reviews.size() >= response.body().getWeeklyReviewData().getCount().intValue() ? View.GONE : View.VISIBLE);
                                // A new adapter is built over the whole accumulated list on each
                                // page, rather than the new items being inserted into the old
                                // adapter.
                                AccountHealthActivity.this.setupReviewList(AccountHealthActivity.this.reviews);
                            } else {
                                AccountHealthActivity.this.reviewRecycler.setVisibility(View.GONE);
                                AccountHealthActivity.this.viewMoreText.setVisibility(View.GONE);
                            }
                        }
                        ToastUtils.hideProgressDialog();
                    }
                }
            });
        } catch (JSONException e) {
            AppLog.logWarning("invoice_fragment", e);
        }
    }

    /**
     * Replaces the adapter and layout manager on every call, laying the history out as a
     * horizontal row.
     */
    private void setupHealthHistoryList(ArrayList<ProviderHealthStatusHistory> arrayList) {
        healthHistoryAdapter = new AccountHealthAdapter(this, arrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        statusRecycler.setLayoutManager(linearLayoutManager);
        statusRecycler.setAdapter(healthHistoryAdapter);
    }

    /**
     * Replaces the adapter on every page over the full list, laid out vertically.
     */
    private void setupReviewList(ArrayList<Review> arrayList) {
        reviewAdapter = new ReviewAdapter(this, arrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reviewRecycler.setLayoutManager(linearLayoutManager);
        reviewRecycler.setNestedScrollingEnabled(true);
        reviewRecycler.setAdapter(reviewAdapter);
    }

    /**
     * Opens a week picker for the current year. A tap while a picker is already showing is
     * ignored.
     */
    private void showWeekPicker() {
        if (weekPickerDialog != null && weekPickerDialog.isShowing()) {
            return;
        }
        weekPickerDialog = new WeekPickerDialog(this, currentYear) {
            @Override
            public void onDismiss() {
                AccountHealthActivity.this.dismissWeekPicker();
            }

            @Override
            public void onWeekSelected(WeekData weekData) {
                // Index 0 of the week's date list is used as the week start and index 1 as its
                // end. loadWeeklyStats then replaces this label with the full range.
                AccountHealthActivity.this.tripDateText.setText(AccountHealthActivity.this.parseContent.dateFormat.format(weekData.getListWeekDate().get(0)));
                // false keeps the picked week's figures out of preferences and draws them straight
                // from the response.
                AccountHealthActivity.this.loadWeeklyStats(weekData.getListWeekDate().get(0), weekData.getListWeekDate().get(1), false);
                // Clearing before the request is needed so review_ids goes out empty and the first
                // page of the new week is returned, instead of a page that follows the old week's
                // ids.
                AccountHealthActivity.this.reviews.clear();
                AccountHealthActivity.this.selectedDate = weekData.getListWeekDate().get(0);
                AccountHealthActivity.this.loadWeeklyReviews(AccountHealthActivity.this.selectedDate);
                AccountHealthActivity.this.dismissWeekPicker();
            }
        };
        weekPickerDialog.show();
    }

    /**
     * Redraws the status block and trip figures from values held in preferences. Float.parseFloat
     * requires each stored count and ratio string to be numeric; an unparsable value throws before
     * the trip figures are set.
     */
    private void updateHealthUi() {
        analytics.clear();
        // Status 1, status 2 and any other value follow the same three-way choice as the
        // picked-week path in loadWeeklyStats.
        if (preferenceHelper.getWeeklyHealthRatioStatus() == 1) {
            healthStatusText.setText(Html.fromHtml(getResources().getString(R.string.text_provider_healthy_status, new Object[]{preferenceHelper.getAcceptedRatio(), preferenceHelper.getCancelledRatio(), "%"})));
            healthStatusButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3BD4AE")));
            healthMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#3BD4AE")));
            healthSubMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#3BD4AE")));
            healthMsgText.setText(getResources().getText(R.string.text_congratulations));
            healthSubMsgText.setText(getResources().getText(R.string.text_your_account_healthy));
        } else if (preferenceHelper.getWeeklyHealthRatioStatus() == 2) {
            healthStatusText.setText(Html.fromHtml(getResources().getString(R.string.text_provider_healthy_status, new Object[]{preferenceHelper.getAcceptedRatio(), preferenceHelper.getCancelledRatio(), "%"})));
            healthStatusButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#244074")));

            healthMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#244074")));
            healthMsgText.setText(getResources().getText(R.string.text_start_travelling));
            // Status 2 hides the sub-message; the other two branches here set its text but do not
            // change its visibility.
            healthSubMsgText.setVisibility(View.GONE);
        } else {
            healthStatusText.setText(Html.fromHtml(getResources().getString(R.string.text_provider_healthy_status, new Object[]{preferenceHelper.getAcceptedRatio(), preferenceHelper.getCancelledRatio(), "%"})));
            healthStatusButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EF4370")));

            healthMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#EF4370")));
            healthSubMsgText.setTextColor(ColorStateList.valueOf(Color.parseColor("#EF4370")));
            healthMsgText.setText(getResources().getText(R.string.text_caution_health));

            healthSubMsgText.setText(getResources().getText(R.string.text_your_account_not_healthy));
        }

        // Math.round on a float returns an int, so a stored "12.6" shows as 13.
        totalAcceptedText.setText(String.valueOf(Math.round(Float.parseFloat(preferenceHelper.getAcceptedCount()))));
        acceptedRatioText.setText(String.format("%d%%", new Object[]{Integer.valueOf(Math.round(Float.parseFloat(preferenceHelper.getAcceptionRatio())))}));
        totalCancelledText.setText(String.valueOf(Math.round(Float.parseFloat(preferenceHelper.getCancelledCount()))));
        cancelledRatioText.setText(String.format("%d%%", new Object[]{Integer.valueOf(Math.round(Float.parseFloat(preferenceHelper.getCancellationRatio())))}));
        totalTripsText.setText(String.valueOf(Math.round(Float.parseFloat(preferenceHelper.getReceivedCount()))));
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
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onBackPressed() {
        // The slide animation is applied after the base handling, so it replaces the default
        // transition when leaving this screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // The info icons each toggle their explanation layout between visible and gone. The date
        // text and its arrow both open the week picker. View more requests the next page for
        // selectedDate.
        switch (view.getId()) {
            case R.id.ivAcceptedInfo:
                if (acceptedInfoLayout.getVisibility() == View.VISIBLE) {
                    acceptedInfoLayout.setVisibility(View.GONE);
                    return;
                } else {
                    acceptedInfoLayout.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.ivCancelledInfo:
                if (cancelledInfoLayout.getVisibility() == View.VISIBLE) {
                    cancelledInfoLayout.setVisibility(View.GONE);
                    return;
                } else {
                    cancelledInfoLayout.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.ivDateDown:
            case R.id.tvTripDate:
                showWeekPicker();
                return;
            case R.id.tvViewMore:
                loadWeeklyReviews(selectedDate);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_health);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_account_health));
        weekRangeHelper = new WeekRangeHelper();
        calendar = Calendar.getInstance();
        analytics = new ArrayList<>();
        currentYear = calendar.get(Calendar.YEAR);
        tripDateText = findViewById(R.id.tvTripDate);
        healthStatusText = findViewById(R.id.tvProviderHealthStatus);
        acceptedInfoIcon = findViewById(R.id.ivAcceptedInfo);
        cancelledInfoIcon = findViewById(R.id.ivCancelledInfo);
        totalAcceptedText = findViewById(R.id.tvTotalAcceptedTrips);
        acceptedRatioText = findViewById(R.id.tvTotalAcceptedTripsPersan);
        totalCancelledText = findViewById(R.id.tvTotalCancelledTrips);
        cancelledRatioText = findViewById(R.id.tvTotalCancelledTripsPersan);
        healthStatusButton = findViewById(R.id.healthStatus);
        healthSubMsgText = findViewById(R.id.tvHealthSubMsg);
        ratingBar = findViewById(R.id.ratingDriver);
        acceptedInfoLayout = findViewById(R.id.llByTripRequest);
        cancelledInfoLayout = findViewById(R.id.llByCancelled);
        dateDownIcon = findViewById(R.id.ivDateDown);
        totalRateText = findViewById(R.id.tvTotalRate);
        outOfTotalText = findViewById(R.id.tvOutOfTotal);
        healthMsgText = findViewById(R.id.tvHealthMsg);
        totalTripsText = findViewById(R.id.tvTotalTrips);
        bar5Star = findViewById(R.id.bar5Star);
        bar4Star = findViewById(R.id.bar4Star);
        bar3Star = findViewById(R.id.bar3Star);
        bar2Star = findViewById(R.id.bar2Star);
        bar1Star = findViewById(R.id.bar1Star);
        count1StarText = findViewById(R.id.tv1StarCount);
        count2StarText = findViewById(R.id.tv2StarCount);
        count3StarText = findViewById(R.id.tv3StarCount);
        count4StarText = findViewById(R.id.tv4StarCount);
        count5StarText = findViewById(R.id.tv5StarCount);
        reviewRecycler = findViewById(R.id.rcReview);
        statusRecycler = findViewById(R.id.rcStatus);
        viewMoreText = findViewById(R.id.tvViewMore);
        viewMoreText.setText(Html.fromHtml(getResources().getString(R.string.text_view_more)));
        viewMoreText.setOnClickListener(this);
        acceptedInfoIcon.setOnClickListener(this);
        cancelledInfoIcon.setOnClickListener(this);
        tripDateText.setOnClickListener(this);
        dateDownIcon.setOnClickListener(this);
        // This shows today's date only until one of the branches below replaces it with the week's
        // range.
        tripDateText.setText(parseContent.readableDateFormat.format(new Date()));
        // Index 0 is used as the current week's start and index 1 as its end, in both the stats
        // request and the range label.
        ArrayList<Date> weekRange = weekRangeHelper.getWeekRange();
        dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Weekly stats are fetched at most once a day; otherwise the stored values are shown
        if (preferenceHelper.getHealthUpdateDay() != dayOfMonth) {
            loadWeeklyStats(weekRange.get(0), weekRange.get(1), true);
        } else {
            // Show the current week's date range
            String weekStartText = parseContent.dateFormat.format(weekRange.get(0));
            String weekEndText = parseContent.dateFormat.format(weekRange.get(1));

            tripDateText.setText(String.format("%s - %s", weekStartText, weekEndText));
            updateHealthUi();
        }
        // selectedDate is set before the first review request, and the reviews list is still
        // empty, so the first page is fetched.
        selectedDate = weekRange.get(0);
        loadWeeklyReviews(selectedDate);

        // With no cached history, the request uses the first date from getWeekStartDates.
        // Otherwise the cached JSON is used and no request is sent.
        if (TextUtils.isEmpty(preferenceHelper.getHealthStatusHistory())) {
            fetchHealthHistory(weekRangeHelper.getWeekStartDates().get(0));
        } else {
            healthHistory = (ArrayList) new Gson().fromJson(preferenceHelper.getHealthStatusHistory(), new TypeToken<ArrayList<ProviderHealthStatusHistory>>() {
            }.getType());
            // Falls back to an empty list when parsing yields null, so the adapter is never given
            // null.
            if (healthHistory == null) {
                healthHistory = new ArrayList<>();
            }
            setupHealthHistoryList(healthHistory);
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

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }
}
