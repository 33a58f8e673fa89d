// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
package com.bluesnap.androidapi.models;

public final class CreditCard {
    private Integer expirationMonth;
    private Integer expirationYear;

    private CreditCard() {
    }

    public Integer getExpirationMonth() {
        return expirationMonth;
    }

    public Integer getExpirationYear() {
        return expirationYear;
    }
}
