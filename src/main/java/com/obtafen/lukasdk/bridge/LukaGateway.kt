/*
 * Maps each payment gateway to the activity-result contract that opens its screens and to the
 * bridge that runs its payment steps. Bluesnap is the only constant, pairing BlueSnapResolver with
 * BlueSnapBridge.
 */
package com.obtafen.lukasdk.bridge

import androidx.activity.result.contract.ActivityResultContract
import com.obtafen.lukasdk.bridge.bluesnap.BlueSnapBridge
import com.obtafen.lukasdk.bridge.bluesnap.BlueSnapResolver
import com.obtafen.lukasdk.transaction.LukaPaymentRequest

internal enum class LukaGateway {
    Bluesnap {
        override fun onMakeResolver(): BlueSnapResolver = BlueSnapResolver()

        override fun bridge(): LukaBridge = BlueSnapBridge()
    };

    private var mResolver: ActivityResultContract<LukaPaymentRequest, LukaBridgeResponse>? = null

    /**
     * The contract is built by onMakeResolver on the first call and kept in mResolver, so later
     * calls return the same instance. bridge() has no such cache and returns a new BlueSnapBridge
     * on every call.
     */
    internal fun resolver(): ActivityResultContract<LukaPaymentRequest, LukaBridgeResponse> = mResolver ?: onMakeResolver().also { mResolver = it }

    protected abstract fun onMakeResolver(): ActivityResultContract<LukaPaymentRequest, LukaBridgeResponse>

    internal abstract fun bridge(): LukaBridge
}
