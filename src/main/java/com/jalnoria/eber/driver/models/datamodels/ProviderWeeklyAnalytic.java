/*
 * Holds a provider's weekly trip-request figures as read from JSON by Gson: how many requests were
 * received, accepted and cancelled, plus the acceptance and cancellation ratios. Each field is
 * tied to its JSON key by @SerializedName. The numbers are boxed Doubles, so a key missing from
 * the payload leaves the field null rather than zero.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProviderWeeklyAnalytic {
    @SerializedName("accepted")
    @Expose
    private Double accepted;
    @SerializedName("acception_ratio")
    @Expose
    private Double acceptionRatio;
    @SerializedName("cancellation_ratio")
    @Expose
    private Double cancellationRatio;
    @SerializedName("cancelled")
    @Expose
    private Double cancelled;
    /**
     * Typed as Object, so Gson fills it with whatever shape the "_id" value has, such as a map for
     * a JSON object or a String or Double for a primitive.
     */
    @SerializedName("_id")
    @Expose
    private Object id;
    @SerializedName("received")
    @Expose
    private Double received;

    public Double getAccepted() {
        return accepted;
    }

    public Double getAcceptionRatio() {
        return acceptionRatio;
    }

    public Double getCancellationRatio() {
        return cancellationRatio;
    }

    public Double getCancelled() {
        return cancelled;
    }

    public Object getId() {
        return id;
    }

    public Double getReceived() {
        return received;
    }

    public void setAccepted(Double accepted) {
        this.accepted = accepted;
    }

    public void setAcceptionRatio(Double acceptionRatio) {
        this.acceptionRatio = acceptionRatio;
    }

    public void setCancellationRatio(Double cancellationRatio) {
        this.cancellationRatio = cancellationRatio;
    }

    public void setCancelled(Double cancelled) {
        this.cancelled = cancelled;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setReceived(Double received) {
        this.received = received;
    }
}
