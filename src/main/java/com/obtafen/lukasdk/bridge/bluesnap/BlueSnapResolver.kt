/*
 * Adapts BlueSnap's activities to the activity-result API. createIntent picks the activity to open
 * for the request's action, and parseResult turns the activity's result into the next bridge step.
 * That is either PREPARE carrying the SdkResult, which launch() then passes to paymentPrepare, or
 * FINISH_ERROR carrying a PaymentFailedException.
 */
package com.obtafen.lukasdk.bridge.bluesnap

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import com.bluesnap.androidapi.models.SdkResult
import com.bluesnap.androidapi.views.activities.BluesnapCheckoutActivity
import com.bluesnap.androidapi.views.activities.BluesnapChoosePaymentMethodActivity
import com.obtafen.lukasdk.LukaError
import com.obtafen.lukasdk.bridge.LukaBridgeResponse
import com.obtafen.lukasdk.bridge.LukaPaymentAction
import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.exceptions.PaymentFailedException
import com.obtafen.lukasdk.transaction.LukaPaymentRequest

internal class BlueSnapResolver : ActivityResultContract<LukaPaymentRequest, LukaBridgeResponse>() {
    /**
     * NATIVE_CHOOSE opens the payment-method chooser, and every other action opens the checkout
     * screen; both are started from the application context.
     */
    override fun createIntent(context: Context, request: LukaPaymentRequest): Intent = when(request.mAction) {
        LukaPaymentAction.NATIVE_CHOOSE -> Intent(context.applicationContext, BluesnapChoosePaymentMethodActivity::class.java)
        else -> Intent(context.applicationContext, BluesnapCheckoutActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LukaBridgeResponse = when(resultCode) {
        // result codes under which the BlueSnap activities return a payment result
        -11, -1, -12 -> {
            // Both a missing intent and a missing extra leave this null.
            val callbackResult: SdkResult? = intent?.getParcelableExtra("com.bluesnap.intent.BSNAP_PAYMENT_RESULT")
            when {
                callbackResult == null -> LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, PaymentFailedException(LukaError.SDK_FAILED))
                // Only an SdkResult whose own result is -11 continues, so a result code of -1 with
                // an inner result of -11 still yields PREPARE.
                callbackResult.result == -11 -> LukaBridgeResponse(LukaPaymentStep.PREPARE, payload = callbackResult)
                else -> LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, PaymentFailedException(LukaError.SDK_FAILED, "another ok code?"))
            }
        }
        else -> if (intent != null) {
            // The error text may be null when the extra is absent. With no intent at all, the
            // error is ABORTED_BY_USER instead.
            val sdkError = intent.getStringExtra("SDK_ERROR_MESSAGE")
            LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, PaymentFailedException(LukaError.SDK_FAILED, sdkError))
        }
        else LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, PaymentFailedException(LukaError.ABORTED_BY_USER))
    }
}
