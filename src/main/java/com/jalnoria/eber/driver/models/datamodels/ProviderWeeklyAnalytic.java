package com.jalnoria.eber.driver.models.datamodels;

import eh.a_2;
import eh.c_2;

/**
 * Every field is a boxed Double or an Object, so any getter may return null. Unboxing a missing
 * value into a primitive throws NullPointerException.
 */
public class ProviderWeeklyAnalytic {
    @c_2("accepted")
    @a_2
    private Double accepted;
    @c_2("acception_ratio")
    @a_2
    private Double acceptionRatio;
    @c_2("cancellation_ratio")
    @a_2
    private Double cancellationRatio;
    @c_2("cancelled")
    @a_2
    private Double cancelled;
    /**
     * Typed as Object, so callers must check the runtime type before casting it.
     */
    @c_2("_id")
    @a_2
    private Object id;
    @c_2("received")
    @a_2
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
