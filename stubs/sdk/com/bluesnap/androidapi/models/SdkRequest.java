// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
package com.bluesnap.androidapi.models;

import android.view.View;

import java.util.Locale;

public class SdkRequest extends SdkRequestBase {
    private final Double amount;
    private final String currencyNameCode;

    public SdkRequest(Double amount, String currencyNameCode, boolean billingRequired,
                      boolean emailRequired, boolean shippingRequired) {
        super(billingRequired, emailRequired, shippingRequired);
        this.amount = amount;
        this.currencyNameCode = currencyNameCode;
    }

    /** Amount and currency, e.g. "USD 12.50". */
    @Override
    public String getBuyNowButtonText(View view) {
        return currencyNameCode + " " + String.format(Locale.US, "%.2f", amount);
    }
}
