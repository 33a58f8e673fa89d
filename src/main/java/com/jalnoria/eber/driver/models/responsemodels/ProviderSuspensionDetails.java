/*
 * Holds a provider's suspension details, filled by Gson from JSON and able to move between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order (date, days, reason, fake-GPS flag, type, time) because a Parcel stores values
 * without names. CREATOR calls that constructor to rebuild instances, so changing the field order
 * in one place without the other corrupts every field read after the change.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProviderSuspensionDetails implements Parcelable {

    /**
     * The Android framework looks for a static field with exactly this name to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Creator<ProviderSuspensionDetails> CREATOR = new Creator<ProviderSuspensionDetails>() {
        @Override
        public ProviderSuspensionDetails createFromParcel(Parcel in) {
            return new ProviderSuspensionDetails(in);
        }

        @Override
        public ProviderSuspensionDetails[] newArray(int size) {
            return new ProviderSuspensionDetails[size];
        }
    };
    @SerializedName("suspension_days")
    private int suspensionDays;
    @SerializedName("suspension_date")
    private String suspensionDate;
    @SerializedName("suspension_reason")
    private String suspensionReason;
    @SerializedName("time_diff")
    private SuspensionTime suspensionTime;
    /**
     * Boxed Boolean so it can stay null when the JSON lacks the key; the Parcel code keeps that
     * null apart from false.
     */
    @SerializedName("is_suspended_fake_gps")
    private Boolean isSuspendedByFakeGps;
    @SerializedName("type")
    private int type;

    protected ProviderSuspensionDetails(Parcel in) {
        suspensionDate = in.readString();
        suspensionDays = in.readInt();
        suspensionReason = in.readString();
        // The flag comes back from one byte: 0 gives null, 1 gives true, and any other value, such
        // as 2, gives false.
        byte tmpIsSuspendedByFakeGps = in.readByte();
        isSuspendedByFakeGps = tmpIsSuspendedByFakeGps == 0 ? null : tmpIsSuspendedByFakeGps == 1;
        type = in.readInt();
        // Passes SuspensionTime's class loader so the nested Parcelable's own CREATOR can be found
        // and used to rebuild it.
        suspensionTime = in.readParcelable(SuspensionTime.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSuspensionDate() {
        return suspensionDate;
    }

    public int getSuspensionDays() {
        return suspensionDays;
    }

    public String getSuspensionReason() {
        return suspensionReason;
    }

    public SuspensionTime getSuspensionTime() {
        return suspensionTime;
    }

    public int getType() {
        return type;
    }

    public Boolean isSuspendedByFakeGps() {
        return isSuspendedByFakeGps;
    }

    public void setSuspendedByFakeGps(Boolean suspendedByFakeGps) {
        isSuspendedByFakeGps = suspendedByFakeGps;
    }

    public void setSuspensionDate(String suspensionDate) {
        this.suspensionDate = suspensionDate;
    }

    public void setSuspensionDays(int suspensionDays) {
        this.suspensionDays = suspensionDays;
    }

    public void setSuspensionReason(String suspensionReason) {
        this.suspensionReason = suspensionReason;
    }

    public void setSuspensionTime(SuspensionTime suspensionTime) {
        this.suspensionTime = suspensionTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(suspensionDate);
        dest.writeInt(suspensionDays);
        dest.writeString(suspensionReason);
        // Encodes the three-state flag as null to 0, true to 1 and false to 2, matching the
        // decoding in the Parcel constructor.
        dest.writeByte((byte) (isSuspendedByFakeGps == null ? 0 : isSuspendedByFakeGps ? 1 : 2));
        dest.writeInt(type);
        dest.writeParcelable(suspensionTime, flags);
    }
}
