package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds values keyed by the JSON names "1" to "5". The fields are primitive ints, so a missing key
 * reads as 0 and cannot be told apart from a real zero.
 */
public class WeeklyRatingData {
    @Expose
    @SerializedName("1")
    private int oneStarPercent;
    @Expose
    @SerializedName("2")
    private int twoStarPercent;
    @Expose
    @SerializedName("3")
    private int threeStarPercent;
    @Expose
    @SerializedName("4")
    private int fourStarPercent;
    @Expose
    @SerializedName("5")
    private int fiveStarPercent;

    /**
     * @return The share of the week's ratings that gave 1 star, in percent
     */
    public int getOneStarPercent() {
        return oneStarPercent;
    }

    /**
     * @return The share of the week's ratings that gave 2 stars, in percent
     */
    public int getTwoStarPercent() {
        return twoStarPercent;
    }

    /**
     * @return The share of the week's ratings that gave 3 stars, in percent
     */
    public int getThreeStarPercent() {
        return threeStarPercent;
    }

    /**
     * @return The share of the week's ratings that gave 4 stars, in percent
     */
    public int getFourStarPercent() {
        return fourStarPercent;
    }

    /**
     * @return The share of the week's ratings that gave 5 stars, in percent
     */
    public int getFiveStarPercent() {
        return fiveStarPercent;
    }

    public void setOneStarPercent(int value) {
        this.oneStarPercent = value;
    }

    public void setTwoStarPercent(int value) {
        this.twoStarPercent = value;
    }

    public void setThreeStarPercent(int value) {
        this.threeStarPercent = value;
    }

    public void setFourStarPercent(int value) {
        this.fourStarPercent = value;
    }

    public void setFiveStarPercent(int value) {
        this.fiveStarPercent = value;
    }

}
