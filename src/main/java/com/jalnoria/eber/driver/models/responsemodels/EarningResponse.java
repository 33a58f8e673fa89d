/*
 * Gson reply for earnings: a success flag and error code, the trip list, and a day and a week pair
 * of earning and analytic objects, all read through getters. Nothing here totals the trips or
 * links them to the sums; the values stay as the reply sends them.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.ProviderDailyAnalytic;
import com.jalnoria.eber.driver.models.datamodels.ProviderEarning;
import com.jalnoria.eber.driver.models.datamodels.TripsEarning;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Earnings of a day or week with the trips they come from.
 */
public class EarningResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("trips")
    private List<TripsEarning> trips;
    /**
     * Day and week earnings share the type ProviderEarning; a reply that carries only one of them
     * leaves the other null.
     */
    @SerializedName("provider_day_earning")
    private ProviderEarning providerDayEarning;
    @SerializedName("provider_week_earning")
    private ProviderEarning providerWeekEarning;
    @SerializedName("provider_daily_analytic")
    private ProviderDailyAnalytic providerDailyAnalytic;
    /**
     * The week analytic also uses ProviderDailyAnalytic, so the type name alone does not tell day
     * from week; the JSON key does.
     */
    @SerializedName("provider_week_analytic")
    private ProviderDailyAnalytic providerWeekAnalytic;

    public int getErrorCode() {
        return errorCode;
    }

    public ProviderDailyAnalytic getProviderDailyAnalytic() {
        return providerDailyAnalytic;
    }

    public ProviderEarning getProviderDayEarning() {
        return providerDayEarning;
    }

    public ProviderDailyAnalytic getProviderWeekAnalytic() {
        return providerWeekAnalytic;
    }

    public ProviderEarning getProviderWeekEarning() {
        return providerWeekEarning;
    }

    public List<TripsEarning> getTrips() {
        return trips;
    }

    public boolean isSuccess() {
        return success;
    }
}
