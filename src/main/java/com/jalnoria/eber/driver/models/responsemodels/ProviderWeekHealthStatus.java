/*
 * Holds a weekly health status reply read by Gson: a success flag, an error code, an integer
 * status for the weekly health ratio, and nested weekly analytic and weekly ratio objects that
 * stay null when absent from the JSON.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.ProviderWeeklyAnalytic;
import com.jalnoria.eber.driver.models.datamodels.WeeklyHealthRatio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProviderWeekHealthStatus {

    /**
     * Boxed Boolean, so getSuccess returns null when the key is absent, and unboxing that straight
     * into a boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;
    @SerializedName("error_code")
    private int errorCode;
    @Expose
    @SerializedName("weekly_health_ratio_status")
    private int weeklyHealthRatioStatus;
    @Expose
    @SerializedName("provider_weekly_analytic")
    private ProviderWeeklyAnalytic providerWeeklyAnalytic;
    @Expose
    @SerializedName("weekly_health_ratio")
    private WeeklyHealthRatio weeklyHealthRatio;

    public int getErrorCode() {
        return errorCode;
    }

    public ProviderWeeklyAnalytic getProviderWeeklyAnalytic() {
        return providerWeeklyAnalytic;
    }

    public Boolean getSuccess() {
        return success;
    }

    public WeeklyHealthRatio getWeeklyHealthRatio() {
        return weeklyHealthRatio;
    }

    public int getWeeklyHealthRatioStatus() {
        return weeklyHealthRatioStatus;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setProviderWeeklyAnalytic(ProviderWeeklyAnalytic providerWeeklyAnalytic) {
        this.providerWeeklyAnalytic = providerWeeklyAnalytic;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setWeeklyHealthRatio(WeeklyHealthRatio weeklyHealthRatio) {
        this.weeklyHealthRatio = weeklyHealthRatio;
    }

    public void setWeeklyHealthRatioStatus(int weeklyHealthRatioStatus) {
        this.weeklyHealthRatioStatus = weeklyHealthRatioStatus;
    }
}
