/*
 * Drives a payment as a chain of bridge steps. onExecute starts at BEGIN, and each launchAction
 * waits until the shared pause flag is false, reports progress, and launches the step through the
 * request's bridge. It then repeats with whichever step the bridge returns, until a finish step
 * fires the success or error callback. The handler's two callbacks set and clear that pause flag.
 */
package com.obtafen.lukasdk.transaction

import androidx.lifecycle.LiveData

import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.exceptions.TransactionSetupFailedException
import com.obtafen.lukasdk.lifecycle.LinkedLiveData
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.doOnNext
import com.obtafen.lukasdk.lifecycle.flatMap
import com.obtafen.lukasdk.lifecycle.once
import com.obtafen.lukasdk.lifecycle.single
import com.obtafen.lukasdk.lifecycle.whenCondition
import com.obtafen.lukasdk.services.luka.transaction.TransactionHandler

class PaymentTransactionBuilder(request: LiveData<LukaPaymentRequest?>) : TransactionBuilder<LukaPaymentRequest?, LukaTransactionProgress, LukaPaymentResult>(request) {
    /**
     * The same handler goes into every progress report; its first lambda pauses the chain and its
     * second resumes it.
     */
    private val mHandler = TransactionHandler(
        {
            mPause.value = true
        },
        {
            mPause.value = false
        }
    )
    /**
     * Starts false, so the first step needs no resume.
     */
    private val mPause: LinkedLiveData<Boolean> = LiveDatas.from(false)

    fun launchAction(action: LukaPaymentStep, request: LukaPaymentRequest?, payload: Any? = null) {
        if (request == null) {
            mOnError?.invoke(TransactionSetupFailedException())
            return
        }
        // Waits until the transaction is not paused before launching the next step
        mPause.whenCondition {
            !it
        }.single().doOnNext {
            // The trace ID is the custom trace ID when set, otherwise the session ID.
            mOnProgress?.invoke(LukaTransactionProgress(action, request.mParams.customTraceId ?: request.mSession.id, mHandler))
        }.whenCondition {
            !it
        }.flatMap {
            request.mBridge.launch(action, request, payload)
        }.once {
            // FINISH_SUCCESS expects a LukaPaymentResult payload and FINISH_ERROR a Throwable.
            when (it.action) {
                LukaPaymentStep.FINISH_SUCCESS -> mOnSuccess?.invoke(it.payload as LukaPaymentResult)
                LukaPaymentStep.FINISH_ERROR -> mOnError?.invoke(it.payload as Throwable)
                else -> launchAction(it.action, request, it.payload)
            }
        }
    }

    override fun onBegin() {
        // SETUP is reported before any request arrives, so the trace ID is null.
        mOnProgress?.invoke(LukaTransactionProgress(LukaPaymentStep.SETUP, null, mHandler))
    }

    override fun onExecute(request: LukaPaymentRequest?) {
        if (request == null) {
            mOnError?.invoke(TransactionSetupFailedException())
            return
        }
        launchAction(LukaPaymentStep.BEGIN, request)
    }
}
