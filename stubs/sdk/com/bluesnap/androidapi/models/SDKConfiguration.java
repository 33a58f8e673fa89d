// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
// BlueSnapService never loads a configuration, so none is ever made.
package com.bluesnap.androidapi.models;

public final class SDKConfiguration {
    private Shopper shopper;

    private SDKConfiguration() {
    }

    public Shopper getShopper() {
        return shopper;
    }
}
