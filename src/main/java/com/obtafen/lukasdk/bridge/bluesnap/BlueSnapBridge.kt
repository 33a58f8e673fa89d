/*
 * Runs a payment through BlueSnap and the Luka API as a sequence of steps. setup() must be called
 * before launch(): it stores the API and session, gets a token through BluesnapTokenSwitcher, sets
 * up the BlueSnap service with it and reports success or failure through the returned LiveData.
 * launch() then routes each step by the request's action. BEGIN sets a BlueSnap request or, for an
 * already chosen card, builds the transaction at once; PREPARE turns the BlueSnap SdkResult into a
 * LukaTransaction; CHARGE sends it to the API and maps every outcome to a FINISH step.
 */
package com.obtafen.lukasdk.bridge.bluesnap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bluesnap.androidapi.models.SdkResult
import com.bluesnap.androidapi.models.SdkRequestShopperRequirements
import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.LukaError
import com.obtafen.lukasdk.bridge.LukaBridge
import com.obtafen.lukasdk.bridge.LukaBridgeResponse
import com.obtafen.lukasdk.bridge.LukaPaymentAction
import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.exceptions.CardAlreadyRegisteredException
import com.obtafen.lukasdk.exceptions.LukaHttpException
import com.obtafen.lukasdk.exceptions.PaymentFailedException
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.once
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.CardOwner
import com.obtafen.lukasdk.services.luka.LukaConfig
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.services.luka.transaction.LukaTransaction
import com.obtafen.lukasdk.transaction.LukaCardPaymentParams
import com.obtafen.lukasdk.transaction.LukaCardVaultParams
import com.obtafen.lukasdk.transaction.LukaPaymentRequest
import com.obtafen.lukasdk.transaction.LukaPaymentResult

import com.bluesnap.androidapi.services.BlueSnapService
import com.bluesnap.androidapi.services.BluesnapServiceCallback
import com.bluesnap.androidapi.services.TokenProvider
import com.bluesnap.androidapi.services.TokenServiceCallback

internal class BlueSnapBridge : LukaBridge {
    private lateinit var mApi: LukaApi
    private lateinit var mSession: LukaSession
    /**
     * Written by the token switcher's callback and read by the token provider; reading it before
     * the callback has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mToken: String
    /**
     * A new instance is created on each setup() call, so observers of an earlier call's LiveData
     * get no later results.
     */
    private lateinit var mSetupResult: MutableLiveData<Boolean>
    private lateinit var mTokenSwitcher: BluesnapTokenSwitcher

    /**
     * BEGIN for anonymous charge and card storage: it builds the checkout request from the params
     * and registers it with BlueSnapService.
     */
    private fun anonymousPaymentBegin(request: LukaPaymentRequest): LiveData<LukaBridgeResponse> = request
        .mParams.run {
            // The checkout screen asks for an email whenever the request carries none.
            LukaSdkRequest(
                amount = amount,
                currencyIso = currency.iso,
                enabled = email == null,
                mCustomButtonText = customButtonText
            )
        }
        .run {
            // These flags are set on the request before it is passed to setSdkRequest(), so they
            // are in place when it is handed over. Currency change is off so the charged currency
            // stays the one from the params.
            googlePayTestMode = mApi.mTestMode
            activate3DS = request.is3dsEnabled
            allowCurrencyChange = false
            hideStoreCardSwitch = true
            BlueSnapService.getInstance().setSdkRequest(this)

            request.dispatch()
        }

    /**
     * BEGIN for a card the user already chose: no BlueSnap request is set, and the CHARGE response
     * is returned at once, so this action never gets a PREPARE result from a BlueSnap screen.
     */
    private fun cardPaymentBegin(request: LukaPaymentRequest): LiveData<LukaBridgeResponse> {
        val params = request.mParams as LukaCardPaymentParams
        val card = params.card
        val email = request.mParams.email ?: params.email
        // A custom trace id from the params is used if present; otherwise the session id is used.
        val traceId = params.customTraceId ?: request.mSession.id
        // The owner carries only the Luka customer id; both name fields are left empty.
        val owner = CardOwner(params.lukaCustomerId, "", "")

        val payload = LukaTransaction(
            cardOwnerEmail = email,
            traceId = traceId,
            currency = params.currency,
            amount = params.amount,
            creditCard = card,
            creditCardOwner = owner,
            creditCardId = card.id
        )

        return LiveDatas.from(LukaBridgeResponse(LukaPaymentStep.CHARGE, payload))
    }

    /**
     * BEGIN for native choose: the second shopper-requirement flag is true only when the request
     * carries no email.
     */
    private fun nativeChooseBegin(request: LukaPaymentRequest): LiveData<LukaBridgeResponse> = SdkRequestShopperRequirements(
        false,
        request.mParams.email == null,
        false
    ).run {
        BlueSnapService.getInstance().setSdkRequest(this)

        request.dispatch()
    }

    /**
     * CHARGE for all four actions. The transaction is sent through mApi.chargeTransaction, and
     * every outcome becomes a FINISH_SUCCESS or FINISH_ERROR response: an unsuccessful response
     * gives PaymentFailedException with the response description, and any non-HTTP exception is
     * passed on unchanged as the error payload.
     */
    private fun anonymousPaymentCharge(request: LukaPaymentRequest, payload: LukaTransaction): LiveData<LukaBridgeResponse> {
        return mApi.chargeTransaction(request.mSession, payload)
            .onSuccess { response ->
                if (response.isSuccessful) LukaBridgeResponse(LukaPaymentStep.FINISH_SUCCESS, LukaPaymentResult(response))
                else LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, PaymentFailedException(LukaError.TRANSACTION_REJECTED, response.description))
            }
            .onError { exception ->
                if (exception is LukaHttpException) {
                    // With no description from the server, the text falls back to the status, so a
                    // 409 gives "LukaPay responded with status = 409".
                    val description = exception.description ?: "LukaPay responded with status = ${exception.error.responseCode}"
                    // Only this exact description text gives CardAlreadyRegisteredException; any
                    // other description, including the status fallback, gives
                    // PaymentFailedException.
                    val error = if (description == "la tarjeta ya se encuentra registrada") CardAlreadyRegisteredException(LukaError.TRANSACTION_REJECTED)
                    else PaymentFailedException(LukaError.TRANSACTION_REJECTED, description)
                    LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, error)
                }
                else LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, exception)
            }
            .chain()
    }

    /**
     * PREPARE for all four actions: it turns the BlueSnap result into a LukaTransaction and
     * returns it as a CHARGE step.
     */
    private fun paymentPrepare(request: LukaPaymentRequest, payload: SdkResult): LiveData<LukaBridgeResponse> {
        val customerId = (request.mParams as? LukaCardVaultParams)?.lukaCustomerId
        val lastDigits: com.bluesnap.androidapi.models.CreditCard?
        val storeCard: Boolean

        // Only vault params read the new card from the BlueSnap SDK configuration and set
        // cardValidation to true; for other params there is no SDK card, and the customer id is
        // null, which becomes an empty string in CardOwner.
        if (request.mParams is LukaCardVaultParams) {
            val invoice = BlueSnapService.getInstance().getsDKConfiguration()
            val method = invoice?.shopper?.newCreditCardInfo

            lastDigits = method?.creditCard
            storeCard = true
        }
        else {
            lastDigits = null
            storeCard = false
        }

        // The payload expiry wins. Otherwise the month and year are formatted, so 3 and 2027 give
        // "03/2027". If neither source exists, the expiry is null.
        val cardExpiry = payload.expDate ?: lastDigits?.run { "%02d/%04d".format(expirationMonth, expirationYear) }
        // A request email takes precedence over the billing email typed into BlueSnap.
        val email = request.mParams.email ?: payload.billingContactInfo.email
        val traceId = request.mParams.customTraceId ?: request.mSession.id
        // A null name code throws NullPointerException, and a code that does not exactly match a
        // LukaCurrency constant name makes valueOf throw IllegalArgumentException.
        val currency = LukaCurrency.valueOf(payload.currencyNameCode!!)
        val amount = payload.amount
        val zip = payload.billingContactInfo.zip
        val country = payload.billingContactInfo.country

        val card = CreditCard(
            category = "CONSUMER", // TODO: Obtener esto de BlueSnap
            expiresAt = cardExpiry,
            zipCode = zip,
            countryCode = country,
            subType = null,
            type = "CREDIT", // TODO: Obtener esto de BlueSnap
            last4 = payload.last4Digits
        )
        // The BlueSnap payment token goes in bluesnapToken, and ref is always empty.
        val lukaTransaction = LukaTransaction(
            cardOwnerEmail = email, traceId = traceId, currency = currency, amount = amount,
            ref = "", creditCard = card,
            creditCardOwner = CardOwner(customerId ?: "", payload.billingContactInfo.lastName, payload.billingContactInfo.firstName),
            bluesnapToken = payload.token, cardValidation = storeCard
        )

        return LiveDatas.from(LukaBridgeResponse(LukaPaymentStep.CHARGE, lukaTransaction))
    }

    /**
     * The when on the action has no else branch, so it must cover every LukaPaymentAction
     * constant. PREPARE and CHARGE go to the same methods for every action, and only BEGIN
     * differs. A payload of the wrong type, or a null payload, makes the cast throw, and any other
     * step throws RuntimeException.
     */
    override fun launch(step: LukaPaymentStep, request: LukaPaymentRequest, payload: Any?): LiveData<LukaBridgeResponse> {
        return when (request.mAction) {
            LukaPaymentAction.NATIVE_CHOOSE -> when (step) {
                LukaPaymentStep.BEGIN -> nativeChooseBegin(request)
                LukaPaymentStep.PREPARE -> paymentPrepare(request, payload as SdkResult)
                LukaPaymentStep.CHARGE -> anonymousPaymentCharge(request, payload as LukaTransaction)
                else -> throw RuntimeException("Unknown action ${request.mAction}::$step for bridge {${BlueSnapBridge::class.java}}")
            }
            LukaPaymentAction.ANONYMOUS_CHARGE -> when (step) {
                LukaPaymentStep.BEGIN -> anonymousPaymentBegin(request)
                LukaPaymentStep.PREPARE -> paymentPrepare(request, payload as SdkResult)
                LukaPaymentStep.CHARGE -> anonymousPaymentCharge(request, payload as LukaTransaction)
                else -> throw RuntimeException("Unknown action ${request.mAction}::$step for bridge {${BlueSnapBridge::class.java}}")
            }
            LukaPaymentAction.CARD_STORAGE -> when (step) {
                LukaPaymentStep.BEGIN -> anonymousPaymentBegin(request)
                LukaPaymentStep.PREPARE -> paymentPrepare(request, payload as SdkResult)
                LukaPaymentStep.CHARGE -> anonymousPaymentCharge(request, payload as LukaTransaction)
                else -> throw RuntimeException("Unknown action ${request.mAction}::$step for bridge {${BlueSnapBridge::class.java}}")
            }
            LukaPaymentAction.CARD_SELECTION_CHARGE -> when (step) {
                LukaPaymentStep.BEGIN -> cardPaymentBegin(request)
                LukaPaymentStep.PREPARE -> paymentPrepare(request, payload as SdkResult)
                LukaPaymentStep.CHARGE -> anonymousPaymentCharge(request, payload as LukaTransaction)
                else -> throw RuntimeException("Unknown action ${request.mAction}::$step for bridge {${BlueSnapBridge::class.java}}")
            }
        }
    }

    /**
     * Must run before launch(), because the lateinit fields it assigns are read by the step
     * methods.
     */
    override fun setup(api: LukaApi, config: LukaConfig, session: LukaSession): LiveData<Boolean> {
        mApi = api
        mSession = session
        mSetupResult = MutableLiveData()
        // The switcher's callback stores each token it delivers in mToken, where the token
        // provider reads it.
        mTokenSwitcher = BluesnapTokenSwitcher(mApi, mSession) { mToken = it }

        // BlueSnapService is set up once, with the value mTokenHolder delivers, the token provider
        // and the callback that completes mSetupResult.
        mTokenSwitcher.mTokenHolder.once {
            BlueSnapService.getInstance().setup(it, tokenProvider(), api.mContext, serviceCallback())
        }

        return mSetupResult
    }

    private fun serviceCallback() = object: BluesnapServiceCallback {
        override fun onSuccess() {
            // postValue is used so the result can be delivered from any thread; observers get it
            // on the main thread.
            mSetupResult.postValue(true)
        }

        override fun onFailure() {
            mSetupResult.postValue(false)
        }
    }

    private fun tokenProvider() = object: TokenProvider {
        override fun getNewToken(calllback: TokenServiceCallback?) {
            // BlueSnap receives the token held at this moment; recycle() is called only after
            // that, so the handed-over value is never changed.
            calllback?.complete(mToken)
            mTokenSwitcher.recycle()
        }
    }
}
