// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
package com.bluesnap.androidapi.models;

import android.view.View;

/** A request to choose a payment method, without an amount. */
public class SdkRequestShopperRequirements extends SdkRequestBase {

    public SdkRequestShopperRequirements(boolean billingRequired, boolean emailRequired,
                                         boolean shippingRequired) {
        super(billingRequired, emailRequired, shippingRequired);
    }

    @Override
    public String getBuyNowButtonText(View view) {
        return "";
    }
}
