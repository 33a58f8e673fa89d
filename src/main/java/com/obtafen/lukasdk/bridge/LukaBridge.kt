package com.obtafen.lukasdk.bridge

import androidx.lifecycle.LiveData
import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.LukaConfig
import com.obtafen.lukasdk.transaction.LukaPaymentRequest

/**
 * A payment gateway's side of a payment: setup once per request, then one call per step.
 */
internal interface LukaBridge {
    fun setup(api: LukaApi, config: LukaConfig, session: LukaSession): LiveData<Boolean>

    fun launch(step: LukaPaymentStep, request: LukaPaymentRequest, payload: Any?): LiveData<LukaBridgeResponse>
}
