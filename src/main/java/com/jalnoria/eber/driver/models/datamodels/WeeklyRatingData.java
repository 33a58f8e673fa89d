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
    private int _1;
    @Expose
    @SerializedName("2")
    private int _2;
    @Expose
    @SerializedName("3")
    private int _3;
    @Expose
    @SerializedName("4")
    private int _4;
    @Expose
    @SerializedName("5")
    private int _5;

    /**
     * @return The 1
     */
    public int get1() {
        return _1;
    }

    /**
     * @return The 2
     */
    public int get2() {
        return _2;
    }

    /**
     * @return The 3
     */
    public int get3() {
        return _3;
    }

    /**
     * @return The 4
     */
    public int get4() {
        return _4;
    }

    /**
     * @return The 5
     */
    public int get5() {
        return _5;
    }

    public void set1(int value) {
        this._1 = value;
    }

    public void set2(int value) {
        this._2 = value;
    }

    public void set3(int value) {
        this._3 = value;
    }

    public void set4(int value) {
        this._4 = value;
    }

    public void set5(int value) {
        this._5 = value;
    }

}
