/*
 * Read-only Gson holder for one period's statistics. Each count and its ratio arrive under
 * separate keys, and the getters return them as sent, with nothing recomputed here.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * Request and trip counts of a day or week, with their ratios and the time online.
 */
public class ProviderDailyAnalytic {

    @SerializedName("received")
    private int received;
    @SerializedName("accepted")
    private int accepted;
    /**
     * The ratio is read from its own key rather than computed as accepted over received. The key
     * string must match the reply exactly, or the field silently stays 0.0.
     */
    @SerializedName("acception_ratio")
    private double acceptionRatio;
    @SerializedName("completed")
    private int completed;
    @SerializedName("completed_ratio")
    private double completedRatio;
    @SerializedName("rejected")
    private int rejected;
    @SerializedName("rejection_ratio")
    private double rejectionRatio;
    @SerializedName("cancelled")
    private int cancelled;
    @SerializedName("cancellation_ratio")
    private double cancellationRatio;
    /**
     * Stored as a double, so fractional amounts parse. A missing key leaves it 0.0, like every
     * other field in this class.
     */
    @SerializedName("total_online_time")
    private double totalOnlineTime;

    public int getAccepted() {
        return accepted;
    }

    public double getAcceptionRatio() {
        return acceptionRatio;
    }

    public double getCancellationRatio() {
        return cancellationRatio;
    }

    public int getCancelled() {
        return cancelled;
    }

    public int getCompleted() {
        return completed;
    }

    public double getCompletedRatio() {
        return completedRatio;
    }

    public int getReceived() {
        return received;
    }

    public int getRejected() {
        return rejected;
    }

    public double getRejectionRatio() {
        return rejectionRatio;
    }

    public double getTotalOnlineTime() {
        return totalOnlineTime;
    }
}
