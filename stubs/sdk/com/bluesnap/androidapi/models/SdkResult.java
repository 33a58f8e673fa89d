// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
// The stand-in activities never complete a payment, so a result only ever comes from a Parcel.
package com.bluesnap.androidapi.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class SdkResult implements Parcelable {
    private final int result;
    private final Double amount;
    private final String currencyNameCode;
    private final String expDate;
    private final String token;
    private final String last4Digits;
    private final BillingContactInfo billingContactInfo;

    private SdkResult(Parcel in) {
        result = in.readInt();
        amount = (Double) in.readValue(Double.class.getClassLoader());
        currencyNameCode = in.readString();
        expDate = in.readString();
        token = in.readString();
        last4Digits = in.readString();
        billingContactInfo = in.readInt() == 1 ? new BillingContactInfo(in) : null;
    }

    public static final Creator<SdkResult> CREATOR = new Creator<SdkResult>() {
        @Override
        public SdkResult createFromParcel(Parcel in) {
            return new SdkResult(in);
        }

        @Override
        public SdkResult[] newArray(int size) {
            return new SdkResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(result);
        out.writeValue(amount);
        out.writeString(currencyNameCode);
        out.writeString(expDate);
        out.writeString(token);
        out.writeString(last4Digits);
        if (billingContactInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            billingContactInfo.writeTo(out);
        }
    }

    public int getResult() {
        return result;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCurrencyNameCode() {
        return currencyNameCode;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getToken() {
        return token;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public BillingContactInfo getBillingContactInfo() {
        return billingContactInfo;
    }
}
