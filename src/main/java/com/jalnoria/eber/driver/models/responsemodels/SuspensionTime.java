/*
 * Day, hour and minute of a suspension, filled by Gson from JSON and passed between Android
 * components as a Parcel.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Time left of a suspension, carried inside the Parcelable ProviderSuspensionDetails.
 */
public class SuspensionTime implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<SuspensionTime> CREATOR = new Creator<SuspensionTime>() {
        @Override
        public SuspensionTime createFromParcel(Parcel in) {
            return new SuspensionTime(in);
        }

        @Override
        public SuspensionTime[] newArray(int size) {
            return new SuspensionTime[size];
        }
    };
    @SerializedName("day")
    private int day;
    @SerializedName("hour")
    private int hour;
    @SerializedName("minute")
    private int minute;

    /**
     * Reads in the order writeToParcel writes: a parcel of day 2, hour 5, minute 30 comes back the
     * same, but swapping two reads here would swap those values.
     */
    protected SuspensionTime(Parcel in) {
        day = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(day);
        dest.writeInt(hour);
        dest.writeInt(minute);
    }
}
