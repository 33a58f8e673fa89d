package com.jalnoria.eber.driver.models.datamodels;

import eh.c_2;

import java.util.List;

public class SurgeTime {

    @c_2("day")
    private int day;
    @c_2("day_time")
    private List<DayTime> dayTime = null;
    @c_2("is_surge")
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
