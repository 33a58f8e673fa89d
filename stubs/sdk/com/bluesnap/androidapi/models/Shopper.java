// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
package com.bluesnap.androidapi.models;

public final class Shopper {
    private CreditCardInfo newCreditCardInfo;

    private Shopper() {
    }

    public CreditCardInfo getNewCreditCardInfo() {
        return newCreditCardInfo;
    }
}
