// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
package com.bluesnap.androidapi.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bluesnap.androidapi.models.SDKConfiguration;
import com.bluesnap.androidapi.models.SdkRequestBase;

/**
 * setup() only keeps the merchant token and reports success, so code that needs an initialised
 * SDK can go on; nothing is fetched, so there is never an SDK configuration. Payments through the
 * BlueSnap screens are refused by the stand-in activities.
 */
public class BlueSnapService {
    private static BlueSnapService instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String merchantToken;
    private TokenProvider tokenProvider;
    private SdkRequestBase sdkRequest;

    private BlueSnapService() {
    }

    public static synchronized BlueSnapService getInstance() {
        if (instance == null) {
            instance = new BlueSnapService();
        }
        return instance;
    }

    public synchronized void setup(String merchantToken, TokenProvider tokenProvider, Context context,
                                   BluesnapServiceCallback callback) {
        this.merchantToken = merchantToken;
        this.tokenProvider = tokenProvider;
        mainHandler.post(callback::onSuccess);
    }

    public synchronized void setSdkRequest(SdkRequestBase sdkRequest) {
        this.sdkRequest = sdkRequest;
    }

    /** Null: no configuration is ever loaded from a BlueSnap server. */
    public SDKConfiguration getsDKConfiguration() {
        return null;
    }
}
