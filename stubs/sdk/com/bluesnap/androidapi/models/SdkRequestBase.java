// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
package com.bluesnap.androidapi.models;

import android.view.View;

public abstract class SdkRequestBase {
    private final boolean billingRequired;
    private final boolean emailRequired;
    private final boolean shippingRequired;
    private boolean googlePayTestMode;
    private boolean activate3DS;
    private boolean allowCurrencyChange;
    private boolean hideStoreCardSwitch;

    protected SdkRequestBase(boolean billingRequired, boolean emailRequired, boolean shippingRequired) {
        this.billingRequired = billingRequired;
        this.emailRequired = emailRequired;
        this.shippingRequired = shippingRequired;
    }

    public boolean getGooglePayTestMode() {
        return googlePayTestMode;
    }

    public void setGooglePayTestMode(boolean googlePayTestMode) {
        this.googlePayTestMode = googlePayTestMode;
    }

    public boolean getActivate3DS() {
        return activate3DS;
    }

    public void setActivate3DS(boolean activate3DS) {
        this.activate3DS = activate3DS;
    }

    public boolean getAllowCurrencyChange() {
        return allowCurrencyChange;
    }

    public void setAllowCurrencyChange(boolean allowCurrencyChange) {
        this.allowCurrencyChange = allowCurrencyChange;
    }

    public boolean getHideStoreCardSwitch() {
        return hideStoreCardSwitch;
    }

    public void setHideStoreCardSwitch(boolean hideStoreCardSwitch) {
        this.hideStoreCardSwitch = hideStoreCardSwitch;
    }

    public abstract String getBuyNowButtonText(View view);
}
