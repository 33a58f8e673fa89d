package com.obtafen.lukasdk.bridge.bluesnap

import android.view.View
import com.bluesnap.androidapi.models.t_2

internal class LukaSdkRequest(
        amount: Double,
        currencyIso: String,
        enabled: Boolean,
        private val mCustomButtonText: String? = null

): t_2(amount, currencyIso, false, enabled, false) {
    /**
     * Without custom text, the parent's button text is used.
     */
    override fun getBuyNowButtonText(view: View?) = mCustomButtonText ?: super.getBuyNowButtonText(view)
}
