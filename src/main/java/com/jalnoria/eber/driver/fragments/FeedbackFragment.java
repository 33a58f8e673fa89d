/*
 * Runs the rating step after a trip. onCreateView inflates the layout and caches the views, then
 * onActivityCreated fills them from CurrentTrip and activity.currentTrip and wires the rating bar
 * and done button. A rating change toggles the button's look and clickability, and a click checks
 * the rating again before submitFeedback posts it. On a successful reply the trip data is cleared
 * and the map screen opens if the fragment is still added.
 */
package com.jalnoria.eber.driver.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.core.content.res.ResourcesCompat;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.ridery.conductores.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.media.AppLog;
import app.media.GlideHelper;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.AppDataManager;

/**
 * Post-trip rating screen. It shows the trip time and distance and the name and picture from
 * activity.currentTrip, and sends a rating with an optional comment.
 */
public class FeedbackFragment extends BaseDriverFragment {
    private ImageView driverImageView;
    private RatingBar ratingBar;
    private MyFontButton feedbackDoneButton;
    private MyFontEdittextView commentEditText;
    private MyFontTextView tripDistanceView, tripTimeView;
    private MyAppTitleFontTextView driverNameView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the toolbar title and gives it a white background with no elevation for this
        // screen.
        activity.setToolbarBackgroundAndElevation(true, R.color.color_white, 0);
        activity.setTitleOnToolbar("");
        // Time comes from the CurrentTrip singleton, formatted with oneDecimalFormat and followed
        // by the minutes unit string.
        tripTimeView.setText(String.format("%s %s", activity.parseContent.oneDecimalFormat.format(CurrentTrip.getInstance().getTime()), activity.getResources().getString(R.string.text_unit_mins)));
        // Distance uses priceFormat, and its unit label is chosen by ToastUtils.getDistanceUnit
        // from the trip's unit value.
        tripDistanceView.setText(String.format("%s %s", activity.parseContent.priceFormat.format(CurrentTrip.getInstance().getDistance()), ToastUtils.getDistanceUnit(activity, CurrentTrip.getInstance().getUnit())));
        // The same placeholder is shown while loading and on error; the image is resized to 200 by
        // 200 and cropped to a circle.
        GlideHelper.with(activity)
                .load(activity.currentTrip.getUserProfileImage())
                .placeholder(R.drawable.profile_placeholder)
                .error(R.drawable.profile_placeholder)
                .override(200, 200)
                .circleCrop()
                .into(driverImageView);
        // String.format prints a null first or last name as the text "null".
        driverNameView.setText(String.format("%s %s", activity.currentTrip.getUserFirstName(), activity.currentTrip.getUserLastName()));
        // The fragment itself handles the click; see onClick for the rating check.
        feedbackDoneButton.setOnClickListener(this);
        // The done button is only enabled once a rating has been given.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // Reads the bar's current value rather than the callback argument; a rating of
                // zero greys the button out and makes it not clickable.
                if (ratingBar.getRating() == 0) {
                    feedbackDoneButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_round_rect_shape_gray, null));
                    feedbackDoneButton.setClickable(false);
                } else {
                    feedbackDoneButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_round_rect_shape_blue, null));
                    feedbackDoneButton.setClickable(true);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFeedBackDone) {
            // Only the rating listener changes the button's clickability, so a click can come
            // before any rating is set; a zero rating shows a prompt instead of sending.
            if (ratingBar.getRating() != 0) {
                submitFeedback();
            } else {
                ToastUtils.showToast(activity.getResources().getString(R.string.msg_give_ratting), activity);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are stored in fields that onActivityCreated uses, so this must have run first,
        // which the fragment lifecycle ensures.
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        activity.setTitleOnToolbar("");
        tripDistanceView = view.findViewById(R.id.tvTripDistance);
        tripTimeView = view.findViewById(R.id.tvTripTime);
        driverImageView = view.findViewById(R.id.ivDriverImage);
        commentEditText = view.findViewById(R.id.etComment);
        ratingBar = view.findViewById(R.id.ratingBar);
        driverNameView = view.findViewById(R.id.tvDriverFullName);
        feedbackDoneButton = view.findViewById(R.id.btnFeedBackDone);
        return view;
    }

    public void submitFeedback() {
        JSONObject objGetFeedback = new JSONObject();
        // The progress dialog is shown before the request and is hidden in onFailure or once
        // checkResponse accepts the reply.
        ToastUtils.showProgressDialog(activity, activity.getResources().getString(R.string.msg_waiting_for_ratting), false, null);
        try {
            // On a new object, accumulate behaves like put because each key is added once; adding
            // the same key twice would turn its value into an array.
            objGetFeedback.accumulate("provider_id", activity.preferenceHelper.getProviderId());
            objGetFeedback.accumulate("trip_id", activity.preferenceHelper.getTripId());
            objGetFeedback.accumulate("review", commentEditText.getText().toString());
            objGetFeedback.accumulate("token", activity.preferenceHelper.getSessionToken());
            // The rating is sent as the bar's float value, for example 4.5 when four and a half
            // stars are set.
            objGetFeedback.accumulate("rating", ratingBar.getRating());
            ApiClient.getRetrofit().create(ApiService.class).giveRating(ApiClient.jsonBody(objGetFeedback)).enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    AppLog.logError(FeedbackFragment.class.getSimpleName(), t);
                    ToastUtils.hideProgressDialog();
                }

                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    // The body is only read after AppDataManager's checkResponse accepts the
                    // response.
                    if (AppDataManager.getInstance().checkResponse(response)) {
                        if (response.body().isSuccess()) {
                            // Trip data is cleared before navigation, so the next screen does not
                            // see the finished trip.
                            activity.currentTrip.clearData();
                            // The response can arrive after the fragment has been detached.
                            // The map is only opened while it is still added.
                            if (isAdded()) {
                                activity.openMapFragment(false);
                            }
                        } else {
                            // On a reply with isSuccess false, the server's error code is shown as
                            // a toast.
                            ToastUtils.showErrorToast(response.body().getErrorCode(), activity);
                        }
                        ToastUtils.hideProgressDialog();
                    }
                }
            });
        } catch (JSONException e) {
            // accumulate throws only for a null key or a non-finite number, and in that case no
            // request is sent.
            AppLog.handleException("FeedbackFragment", e);
        }
    }
}
