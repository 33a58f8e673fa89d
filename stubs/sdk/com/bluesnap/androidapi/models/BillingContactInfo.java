// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
package com.bluesnap.androidapi.models;

import android.os.Parcel;

public final class BillingContactInfo {
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String zip;
    private final String country;

    BillingContactInfo(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        zip = in.readString();
        country = in.readString();
    }

    void writeTo(Parcel out) {
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(email);
        out.writeString(zip);
        out.writeString(country);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }
}
