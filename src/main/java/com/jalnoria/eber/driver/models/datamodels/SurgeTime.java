/*
 * Describes the surge settings for one day as read by Gson: the day number, whether surge applies,
 * and the list of DayTime entries from "day_time".
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurgeTime {

    @SerializedName("day")
    private int day;
    /**
     * The explicit null matches the default; the field stays null when the key is absent.
     */
    @SerializedName("day_time")
    private List<DayTime> dayTime = null;
    @SerializedName("is_surge")
    private boolean isSurge;

    public int getDay() {
        return day;
    }

    public List<DayTime> getDayTime() {
        return dayTime;
    }

    public boolean isSurge() {
        return isSurge;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayTime(List<DayTime> dayTime) {
        this.dayTime = dayTime;
    }

    public void setSurge(boolean isSurge) {
        this.isSurge = isSurge;
    }
}
