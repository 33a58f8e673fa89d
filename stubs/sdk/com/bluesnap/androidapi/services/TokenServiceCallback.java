// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
package com.bluesnap.androidapi.services;

public interface TokenServiceCallback {
    void complete(String newToken);
}
