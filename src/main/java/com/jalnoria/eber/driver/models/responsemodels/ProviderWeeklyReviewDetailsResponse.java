/*
 * Maps a weekly review details reply: a success flag plus total rating, weekly rating and weekly
 * review objects, each filled by Gson from its JSON key. Every field carries @Expose, so all four
 * are read even by a Gson set to require that annotation. Any nested object missing from the JSON
 * stays null, so each getter may return null.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.TotalRatingData;
import com.jalnoria.eber.driver.models.datamodels.WeeklyRatingData;
import com.jalnoria.eber.driver.models.datamodels.WeeklyReviewData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProviderWeeklyReviewDetailsResponse {

    /**
     * A primitive boolean, so an absent key reads as false rather than null.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("total_rating_data")
    private TotalRatingData totalRatingData;

    @Expose
    @SerializedName("weekly_rating_data")
    private WeeklyRatingData weeklyRatingData;

    @Expose
    @SerializedName("weekly_review_data")
    private WeeklyReviewData weeklyReviewData;

    public TotalRatingData getTotalRatingData() {
        return totalRatingData;
    }

    public WeeklyRatingData getWeeklyRatingData() {
        return weeklyRatingData;
    }

    public WeeklyReviewData getWeeklyReviewData() {
        return weeklyReviewData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalRatingData(TotalRatingData totalRatingData) {
        this.totalRatingData = totalRatingData;
    }

    public void setWeeklyRatingData(WeeklyRatingData weeklyRatingData) {
        this.weeklyRatingData = weeklyRatingData;
    }

    public void setWeeklyReviewData(WeeklyReviewData weeklyReviewData) {
        this.weeklyReviewData = weeklyReviewData;
    }
}
