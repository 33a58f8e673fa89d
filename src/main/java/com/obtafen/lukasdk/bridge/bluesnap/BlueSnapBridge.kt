package com.obtafen.lukasdk.bridge.bluesnap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bluesnap.androidapi.models.SdkResult
import com.bluesnap.androidapi.models.v_2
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

import u5.f_2
import u5.i_2
import u5.p_2
import u5.q_2

/**
 * setup() must run before launch(), because the lateinit fields are read by the steps and throw if
 * unset.
 */
internal class BlueSnapBridge : LukaBridge {
    private lateinit var mApi: LukaApi
    private lateinit var mSession: LukaSession
    private lateinit var mToken: String
    private lateinit var mSetupResult: MutableLiveData<Boolean>
    private lateinit var mTokenSwitcher: BluesnapTokenSwitcher

    private fun anonymousPaymentBegin(request: LukaPaymentRequest): LiveData<LukaBridgeResponse> = request
        .mParams.run {
            // Stored cards are hidden whenever the request carries no email.
            LukaSdkRequest(
                amount = amount,
                currency = currency.iso,
                hideStoredCards = email == null,
                amountLabel = customButtonText
            )
        }
        .run {
            // These flags are set on the request before it is passed to M(), so they are in place
            // when it is handed over. Currency change is off so the charged currency stays the one
            // from the params.
            googlePayTestMode = mApi.mTestMode
            activate3DS = request.is3dsEnabled
            allowCurrencyChange = false
            hideStoreCardSwitch = true
            f_2.x().M(this)

            request.dispatch()
        }

    /**
     * This skips the BlueSnap screens and goes straight to CHARGE with an already saved card. The
     * cast throws unless the params are LukaCardPaymentParams, so this is reached only through
     * CARD_SELECTION_CHARGE.
     */
    private fun cardPaymentBegin(request: LukaPaymentRequest): LiveData<LukaBridgeResponse> {
        val params = request.mParams as LukaCardPaymentParams
        val card = params.card
        val email = request.mParams.email ?: params.email
        // Without a custom trace id, the session id is used.
        val traceId = params.customTraceId ?: request.mSession.id
        val owner = CardOwner(params.lukaCustomerId, "", "")

        val payload = LukaTransaction(
            payerEmail = email,
            traceId = traceId,
            currency = params.currency,
            amount = params.amount,
            savedCard = card,
            cardOwner = owner,
            cardId = card.id
        )

        return LiveDatas.from(LukaBridgeResponse(LukaPaymentStep.CHARGE, payload))
    }

    private fun nativeChooseBegin(request: LukaPaymentRequest): LiveData<LukaBridgeResponse> = v_2(
        false,
        request.mParams.email == null,
        false
    ).run {
        f_2.x().M(this)

        request.dispatch<LukaBridgeResponse>()
    }

    /**
     * A response that is not successful becomes TRANSACTION_REJECTED. HTTP errors are mapped with
     * their description, and any other exception is passed on unchanged.
     */
    private fun anonymousPaymentCharge(request: LukaPaymentRequest, payload: LukaTransaction): LiveData<LukaBridgeResponse> {
        return mApi.chargeTransaction(request.mSession, payload)
            .onSuccess { response ->
                if (response.isSuccessful) LukaBridgeResponse(LukaPaymentStep.FINISH_SUCCESS, LukaPaymentResult(response))
                else LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, PaymentFailedException(LukaError.TRANSACTION_REJECTED, response.description))
            }
            .onError { exception ->
                if (exception is LukaHttpException) {
                    // With no description, the message carries the HTTP response code instead.
                    val description = exception.description ?: "LukaPay responded with status = ${exception.error.responseCode}"
                    // This needs an exact string match. Any other wording or casing falls through
                    // to a generic PaymentFailedException.
                    val error = if (description == "la tarjeta ya se encuentra registrada") CardAlreadyRegisteredException(LukaError.TRANSACTION_REJECTED)
                    else PaymentFailedException(LukaError.TRANSACTION_REJECTED, description)
                    LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, error)
                }
                else LukaBridgeResponse(LukaPaymentStep.FINISH_ERROR, exception)
            }
            .chain()
    }

    /**
     * Only LukaCardVaultParams enrolls the card and takes a fallback expiry from the payment
     * method stored in the BlueSnap invoice. Every other params type leaves lastDigits null and
     * storeCard false.
     */
    private fun paymentPrepare(request: LukaPaymentRequest, payload: SdkResult): LiveData<LukaBridgeResponse> {
        val customerId = (request.mParams as? LukaCardVaultParams)?.lukaCustomerId
        val lastDigits: com.bluesnap.androidapi.models.i_2?
        val storeCard: Boolean

        if (request.mParams is LukaCardVaultParams) {
            val invoice = f_2.x().G()
            val method = invoice?.e()?.z()

            lastDigits = method?.d()
            storeCard = true
        }
        else {
            lastDigits = null
            storeCard = false
        }

        // The payload expiry wins. Otherwise k() and l() are formatted, so 3 and 2027 give
        // "03/2027". If neither source exists, the expiry is null.
        val cardExpiry = payload.f() ?: lastDigits?.run { "%02d/%04d".format(k(), l()) }
        val email = request.mParams.email ?: payload.b().x()
        val traceId = request.mParams.customTraceId ?: request.mSession.id
        // This throws if the currency code is null or names no LukaCurrency constant.
        val currency = LukaCurrency.valueOf(payload.currencyNameCode!!)
        val amount = payload.a()
        val zip = payload.b().f()
        val country = payload.c()

        val card = CreditCard(
            creditCardType = "CONSUMER", // TODO: Obtener esto de BlueSnap
            binNumber = payload.j(),
            expiration = cardExpiry,
            zip = zip,
            country = country,
            cardType = "CREDIT" // TODO: Obtener esto de BlueSnap
        )
        val lukaTransaction = LukaTransaction(
            payerEmail = email, traceId = traceId, currency = currency, amount = amount,
            description = "", savedCard = card,
            cardOwner = CardOwner(customerId ?: "", payload.b().j(), payload.b().g()),
            vaultStorage = payload.n(), enrollCard = storeCard
        )

        return LiveDatas.from(LukaBridgeResponse(LukaPaymentStep.CHARGE, lukaTransaction))
    }

    /**
     * Every action handles BEGIN, PREPARE and CHARGE, and only BEGIN differs between them. Any
     * other step throws. The payload casts throw when the payload is null or of the wrong type.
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
                // CARD_STORAGE shares the anonymous BEGIN step. Card enrollment is decided later
                // in paymentPrepare from the params type.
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
     * Each call creates a new result LiveData. It receives true or false only after a token has
     * arrived and BlueSnap initialisation reports back.
     */
    override fun setup(api: LukaApi, config: LukaConfig, session: LukaSession): LiveData<Boolean> {
        mApi = api
        mSession = session
        mSetupResult = MutableLiveData()
        // The latest token is stored so tokenProvider() can hand it over later.
        mTokenSwitcher = BluesnapTokenSwitcher(mApi, mSession) { mToken = it }

        // Initialisation runs for the first token only, and later tokens just update mToken.
        mTokenSwitcher.mTokenHolder.once {
            f_2.x().N(it, tokenProvider(), api.mContext, serviceCallback())
        }

        return mSetupResult
    }

    private fun serviceCallback() = object: i_2 {
        override fun onSuccess() {
            // postValue can be called from any thread.
            mSetupResult.postValue(true)
        }

        override fun onFailure() {
            mSetupResult.postValue(false)
        }
    }

    private fun tokenProvider() = object: p_2 {
        override fun getNewToken(calllback: q_2?) {
            // The currently held token is handed over before recycle() is called.
            calllback?.a(mToken)
            mTokenSwitcher.recycle()
        }
    }
}
