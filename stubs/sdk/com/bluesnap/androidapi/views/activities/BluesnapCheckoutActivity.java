// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which is not served
// by the registries here; there is no BlueSnap service to pay through.
package com.bluesnap.androidapi.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Ends at once with the SDK-failed result: no card can be charged through BlueSnap here. */
public class BluesnapCheckoutActivity extends Activity {
    private static final int RESULT_SDK_FAILED = -2;
    private static final String SDK_ERROR_MSG = "SDK_ERROR_MESSAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_SDK_FAILED,
                new Intent().putExtra(SDK_ERROR_MSG, "BlueSnap checkout is not available in this build"));
        finish();
    }
}
