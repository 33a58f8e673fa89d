/*
 * Gson-mapped holder for two integer ratios read from the JSON keys accepted_ratio and
 * cancelled_ratio, exposed through plain getters and setters.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeeklyHealthRatio {

    /**
     * Boxed Integer rather than int, so a missing key leaves the field null; callers unboxing a
     * getter's result must check for null first.
     */
    @Expose
    @SerializedName("accepted_ratio")
    private Integer acceptedRatio;
    @Expose
    @SerializedName("cancelled_ratio")
    private Integer cancelledRatio;

    /**
     * @return The acceptedRatio
     */
    public Integer getAcceptedRatio() {
        return acceptedRatio;
    }

    public Integer getCancelledRatio() {
        return cancelledRatio;
    }

    /**
     * @param acceptedRatio The accepted_ratio
     */
    public void setAcceptedRatio(Integer acceptedRatio) {
        this.acceptedRatio = acceptedRatio;
    }

    /**
     * @param cancelledRatio The cancelled_ratio
     */
    public void setCancelledRatio(Integer cancelledRatio) {
        this.cancelledRatio = cancelledRatio;
    }

}
