/*
 * Prepares one payment from its parameters and connects the gateway's bridge to the activity
 * launcher and result LiveData that the api holds. Construction starts bridge setup and stores
 * this request's result LiveData, so build it only after the api has a launcher for the gateway.
 * Callers observe callback for readiness, then call dispatch to launch the payment screen.
 */
package com.obtafen.lukasdk.transaction

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.bridge.LukaBridge
import com.obtafen.lukasdk.bridge.LukaBridgeResponse
import com.obtafen.lukasdk.bridge.LukaGateway
import com.obtafen.lukasdk.bridge.LukaMethod
import com.obtafen.lukasdk.bridge.LukaPaymentAction
import com.obtafen.lukasdk.lifecycle.Holder2
import com.obtafen.lukasdk.lifecycle.LinkedLiveData
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.combineWith
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.LukaConfig

class LukaPaymentRequest(
    val mParams: LukaPaymentParams,
    api: LukaApi,
    config: LukaConfig,
    val mSession: LukaSession,
    val mAction: LukaPaymentAction,
    val is3dsEnabled: Boolean = true
) {
    val mMethod: LukaMethod
    internal val mGateway: LukaGateway
    internal val mBridge: LukaBridge
    val mSetupResult: LiveData<Boolean>
    private val mCallback: ActivityResultLauncher<LukaPaymentRequest>
    private val mActionResult: MutableLiveData<LukaBridgeResponse>

    /**
     * Order matters: the method picks the gateway, and the gateway supplies the bridge whose setup
     * LiveData becomes mSetupResult.
     */
    init {
        mMethod = mParams.method
        mGateway = mMethod.gateway()
        mBridge = mGateway.bridge()
        mSetupResult = mBridge.setup(api, config, mSession)
        // Throws if the api has no launcher registered for this gateway.
        mCallback = api.mCallbacks.get(mGateway)!!
        mActionResult = MutableLiveData()
        // Stores this request's result LiveData in api.mLukaResponse under its gateway.
        api.mLukaResponse.put(mGateway, mActionResult)
    }

    /**
     * Pairs this request with the bridge setup result, so observers receive both the request and
     * whether setup succeeded.
     */
    fun callback(): LinkedLiveData<Holder2<LukaPaymentRequest, Boolean>> = LiveDatas.from(
        this
    ).combineWith<LukaPaymentRequest, Boolean>(mSetupResult)

    /**
     * Launches the gateway's activity with this request and returns the same LiveData that was
     * stored in api.mLukaResponse during construction.
     */
    internal fun dispatch(): LiveData<LukaBridgeResponse> {
        mCallback.launch(this)
        return mActionResult
    }
}
