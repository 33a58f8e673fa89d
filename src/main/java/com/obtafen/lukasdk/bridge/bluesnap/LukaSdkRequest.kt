/*
 * Wraps a BlueSnap SdkRequest for an amount and currency, with an optional custom buy-now button
 * label.
 */
package com.obtafen.lukasdk.bridge.bluesnap

import android.view.View
import com.bluesnap.androidapi.models.SdkRequest

internal class LukaSdkRequest(
        amount: Double,
        currencyIso: String,
        enabled: Boolean,
        private val mCustomButtonText: String? = null

): SdkRequest(amount, currencyIso, false, enabled, false) {
    /**
     * A null custom text falls back to the SDK's own label.
     */
    override fun getBuyNowButtonText(view: View?) = mCustomButtonText ?: super.getBuyNowButtonText(view)
}
