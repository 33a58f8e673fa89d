/*
 * Builds the SDK's LiveData request pipelines for login, configuration, saved cards and payments.
 * Most calls first get a session: session() logs in with the shared mCredentials object and stores
 * each new session in mSession. config() and the public request methods then flatMap over that
 * session to make authorized calls. Card and status calls wrap the response in anonymous
 * TransactionBuilder subclasses, which turn it into a success or error callback. Payment flows use
 * the per-gateway maps, which setup() must fill before they are read, because a lateinit read
 * before that throws UninitializedPropertyAccessException.
 */
package com.obtafen.lukasdk

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.obtafen.lukasdk.bridge.LukaBridgeResponse
import com.obtafen.lukasdk.bridge.LukaGateway
import com.obtafen.lukasdk.bridge.LukaPaymentAction
import com.obtafen.lukasdk.exceptions.LukaHttpException
import com.obtafen.lukasdk.exceptions.PaymentNotFoundException
import com.obtafen.lukasdk.http.ApiErrorResponse
import com.obtafen.lukasdk.http.ApiResponse
import com.obtafen.lukasdk.http.LukaServiceProvider
import com.obtafen.lukasdk.lifecycle.Holder2
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.Next
import com.obtafen.lukasdk.lifecycle.combineWith
import com.obtafen.lukasdk.lifecycle.doOnNext
import com.obtafen.lukasdk.lifecycle.flatMap
import com.obtafen.lukasdk.lifecycle.map
import com.obtafen.lukasdk.lifecycle.then
import com.obtafen.lukasdk.services.auth.LukaAuthCredentials
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.LukaConfig
import com.obtafen.lukasdk.services.luka.bluesnap.BluesnapAuth
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.services.luka.payment.LukaPayment
import com.obtafen.lukasdk.services.luka.transaction.AuthorizedTransaction
import com.obtafen.lukasdk.services.luka.transaction.LukaTransaction
import com.obtafen.lukasdk.transaction.ApiTransactionBuilder
import com.obtafen.lukasdk.transaction.LukaCardPaymentParams
import com.obtafen.lukasdk.transaction.LukaCardVaultParams
import com.obtafen.lukasdk.transaction.LukaPaymentParams
import com.obtafen.lukasdk.transaction.LukaPaymentRequest
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import com.obtafen.lukasdk.transaction.LukaTransactionProgress
import com.obtafen.lukasdk.transaction.PaymentTransactionBuilder
import com.obtafen.lukasdk.transaction.TransactionBuilder
import retrofit2.Retrofit
import java.util.EnumMap
import java.util.concurrent.TimeUnit

/**
 * The Gson, test flag and context are only stored here, while the Retrofit instance is only used
 * to build the service provider.
 */
class LukaApi(
    internal val mContext: Context,
    internal val mGson: Gson,
    lukaRetrofit: Retrofit,
    internal val mTestMode: Boolean
) {
    private val mLukaServiceProvider = LukaServiceProvider(lukaRetrofit)
    /**
     * Holds one LiveData per gateway that receives activity results; setup() creates it empty, so
     * a result for a gateway without a stored LiveData is dropped by the safe call.
     */
    internal lateinit var mLukaResponse: EnumMap<LukaGateway, MutableLiveData<LukaBridgeResponse>>
    internal lateinit var mCallbacks: EnumMap<LukaGateway, ActivityResultLauncher<LukaPaymentRequest>>

    /**
     * Overwritten by session() on every login or refresh emission, so it holds the most recent
     * session from any pipeline.
     */
    internal var mSession: LukaSession? = null
    /**
     * The same instance is passed to every login and its basic value to checkTransaction;
     * authenticate() changes its fields in place.
     */
    private val mCredentials = LukaAuthCredentials()

    /**
     * Each call builds a new session pipeline and pairs the fetched config with the session used
     * to fetch it, so later steps get both.
     */
    private fun config(): LiveData<Holder2<LukaConfig, LukaSession>> =
        session().flatMap { session: LukaSession ->
            mLukaServiceProvider.api()
                .config(session.bearerToken)
                .withAutoLaunch()
                .withAutoRetry(6, TimeUnit.SECONDS)
                .data
                .combineWith(LiveDatas.from(session))
        }.then { it: Holder2<LukaConfig, LukaSession>?, next: Next<Holder2<LukaConfig, LukaSession>> ->
            // Only emit the config while its session is still valid
            val hasExpired = it?.value2?.hasExpired ?: true
            // A null holder or a missing session both count as expired, so nothing is emitted and
            // downstream waits for a later, valid pair.
            if (!hasExpired) next.value(it)
        }

    /**
     * Each call starts its own login, refreshed every 5 minutes and retried after 6 seconds on
     * failure, so every request method gets an independent session stream.
     */
    private fun session(): LiveData<LukaSession> =
        mLukaServiceProvider
            .auth()
            .login(mCredentials)
            .withAutoLaunch(10, TimeUnit.MINUTES)
            .withAutoRefresh(5, TimeUnit.MINUTES)
            .withAutoRetry(6, TimeUnit.SECONDS)
            .response
            .then { response: ApiResponse<Map<String, Any>>, next: Next<LukaSession> ->
                val headers = response.headers()
                // A session needs both the "id" and "token" headers; if either is missing nothing
                // is emitted and dependent requests never start.
                if (headers != null) {
                    val id = headers["id"]
                    val token = headers["token"]
                    if (id != null && token != null) {
                        next.value(LukaSession(id, token, response.updateTime))
                    }
                }
            }.doOnNext { session: LukaSession -> mSession = session }

    /**
     * Registers one launcher per gateway; AndroidX requires registerForActivityResult before the
     * caller reaches STARTED, so this must run early in its lifecycle.
     */
    internal fun setup(caller: ActivityResultCaller) {
        mLukaResponse = EnumMap(LukaGateway::class.java)
        val callbacks = EnumMap<LukaGateway, ActivityResultLauncher<LukaPaymentRequest>>(
            LukaGateway::class.java
        )

        for (gateway in LukaGateway.values()) {
            callbacks[gateway] = caller.registerForActivityResult(
                gateway.resolver()
            ) { response: LukaBridgeResponse? ->
                mLukaResponse[gateway]?.value = response
            }
        }
        // Assigned only after the loop, so mCallbacks is never seen half filled.
        mCallbacks = callbacks
    }

    /**
     * Lookups in mCallbacks return null after this until setup() runs again; mLukaResponse is left
     * as it is.
     */
    fun clear() {
        mCallbacks = EnumMap<LukaGateway, ActivityResultLauncher<LukaPaymentRequest>>(
            LukaGateway::class.java
        )
    }

    fun indexCustomerCardsRequest(
        lukaCustomerId: String
    ): TransactionBuilder<ApiResponse<List<CreditCard>>, Any, List<CreditCard>> {
        val requestData = this.session().flatMap { it: LukaSession ->
            mLukaServiceProvider
                .api()
                .indexCustomerCards(it.bearerToken, lukaCustomerId)
                .withAutoLaunch()
                .response
        }
        return object : TransactionBuilder<ApiResponse<List<CreditCard>>, Any, List<CreditCard>>(requestData) {
            protected override fun onExecute(input: ApiResponse<List<CreditCard>>) {
                // Branches are checked in order success, error body, failure; a response matching
                // none of them calls neither callback.
                if (input.isSuccessful) {
                    this.mOnSuccess?.invoke(input.data())
                } else if (input.hasError()) {
                    // If the error body cannot be parsed into ApiErrorResponse, the parsing
                    // exception itself goes to the error callback.
                    try {
                        this.mOnError?.invoke(LukaHttpException(input.error(ApiErrorResponse::class)))
                    } catch (e: Exception) {
                        this.mOnError?.invoke(e)
                    }
                } else if (input.hasFailed()) {
                    // Throws a NullPointerException if a failed response carries no exception.
                    this.mOnError?.invoke((input.exception())!!)
                }
            }
        }
    }

    fun deleteCustomerCardsRequest(
        lukaCustomerId: String,
        cardId: Long
    ): TransactionBuilder<ApiResponse<Void>, Any, Boolean> {
        val requestData = this.session().flatMap { it: LukaSession ->
            mLukaServiceProvider
                .api()
                .deleteCustomerCard(
                    it.bearerToken,
                    cardId,
                    lukaCustomerId
                )
                .withAutoLaunch()
                .response
        }
        return object : TransactionBuilder<ApiResponse<Void>, Any, Boolean>(requestData) {
            protected override fun onExecute(input: ApiResponse<Void>) {
                if (input.isSuccessful) {
                    // The body is Void, so success only reports true.
                    this.mOnSuccess?.invoke(true)
                } else if (input.hasError()) {
                    try {
                        this.mOnError?.invoke(LukaHttpException(input.error(ApiErrorResponse::class)))
                    } catch (e: Exception) {
                        this.mOnError?.invoke(e)
                    }
                } else if (input.hasFailed()) {
                    this.mOnError?.invoke((input.exception())!!)
                }
            }
        }
    }

    fun createPaymentRequest(
        params: LukaPaymentParams
    ): TransactionBuilder<*, LukaTransactionProgress, LukaPaymentResult> {
        // The action follows the params type, checked vault first: LukaCardVaultParams gives
        // CARD_STORAGE, LukaCardPaymentParams gives CARD_SELECTION_CHARGE, and any other type
        // gives ANONYMOUS_CHARGE.
        val paymentRequest = this.config().flatMap { config: LukaConfig, session: LukaSession ->
            val action: LukaPaymentAction
            action = if (params is LukaCardVaultParams) {
                LukaPaymentAction.CARD_STORAGE
            } else if (params is LukaCardPaymentParams) {
                LukaPaymentAction.CARD_SELECTION_CHARGE
            } else {
                LukaPaymentAction.ANONYMOUS_CHARGE
            }
            // The request receives this api, the config and session it was built from, and the
            // config's 3DS flag.
            LukaPaymentRequest(
                params, this, config, session, action, config.is3DSenabled
            ).callback()
        }.map(
            // Only the first emission of a request is passed on
            { request: LukaPaymentRequest?, firstTime: Boolean ->
                if (firstTime) {
                    // Later emissions, for example after a session refresh produces a new config,
                    // become null so the payment is not started twice.
                    request
                } else {
                    null
                }
            }
        ).allowNulls()
        return PaymentTransactionBuilder(paymentRequest)
    }

    internal fun prepareTransaction(
        transaction: LukaTransaction
    ): ApiTransactionBuilder<AuthorizedTransaction, LukaBridgeResponse> {
        // Logs in afresh and authorizes the transaction with the new session's bearer token.
        val request = this.session().flatMap { session: LukaSession ->
            mLukaServiceProvider.api().authorizeTransaction(session.bearerToken, transaction)
                .withAutoLaunch()
                .response
        }
        return ApiTransactionBuilder(request)
    }

    internal fun chargeTransaction(
        session: LukaSession, transaction: LukaTransaction
    ): ApiTransactionBuilder<LukaPayment, LukaBridgeResponse> {
        // Uses the given session as is, with no login or expiry check, so the caller must pass a
        // current one.
        val request = mLukaServiceProvider.api().chargeTransaction(session.bearerToken, transaction)
            .withAutoLaunch().response
        return ApiTransactionBuilder(request)
    }

    fun checkTransaction(
        traceId: String
    ): TransactionBuilder<*, *, LukaPaymentResult> {
        // Authenticates with the basic credential value instead of a session token, so no login
        // runs first.
        val request: LiveData<ApiResponse<List<LukaPayment>>> = mLukaServiceProvider.api()
            .checkTransaction(mCredentials.basic, traceId).withAutoLaunch().response
        return object : TransactionBuilder<ApiResponse<List<LukaPayment>>, Any, LukaPaymentResult>(request) {
            protected override fun onExecute(input: ApiResponse<List<LukaPayment>>) {
                if (input.isSuccessful) {
                    val payment = input.data()
                    // An empty list becomes PaymentNotFoundException; otherwise only the first
                    // payment is reported, so a list of 3 yields payment[0].
                    if (payment.isEmpty()) {
                        this.mOnError?.invoke(PaymentNotFoundException())
                    } else {
                        this.mOnSuccess?.invoke(LukaPaymentResult(payment[0]))
                    }
                } else if (input.hasError()) {
                    try {
                        this.mOnError?.invoke(LukaHttpException(input.error(ApiErrorResponse::class)))
                    } catch (e: Exception) {
                        this.mOnError?.invoke(e)
                    }
                } else if (input.hasFailed()) {
                    this.mOnError?.invoke((input.exception())!!)
                }
            }
        }
    }

    internal fun authenticate(credentials: LukaAuthCredentials) {
        // Fields are copied into the existing object rather than replacing it, because login
        // pipelines hold this same instance.
        mCredentials.user = credentials.user
        mCredentials.password = credentials.password
    }

    /**
     * Requires a session from the caller and emits only when the "bstoken" header is present; the
     * shown code never emits null.
     */
    internal fun bluesnapAuth(session: LukaSession): LiveData<BluesnapAuth?> {
        return mLukaServiceProvider.api()
            .token(session.bearerToken)
            .withAutoLaunch()
            .withAutoRetry(6, TimeUnit.SECONDS)
            .response
            .then({ response: ApiResponse<Map<String, Any>>, next: Next<BluesnapAuth?> ->
                val headers = response.headers()
                if (headers != null) {
                    val token = headers["bstoken"]
                    if (token != null) {
                        next.value(BluesnapAuth(session.id, token))
                    }
                }
            })
    }

    fun addCustomerCardRequest(
        email: String, lukaCustomerId: String? = null
    ): TransactionBuilder<*, LukaTransactionProgress, LukaPaymentResult> {
        // With no customer id the vault params get null; the CARD_STORAGE action then follows from
        // createPaymentRequest.
        val paymentParams: LukaPaymentParams = LukaCardVaultParams(lukaCustomerId, email)
        return this.createPaymentRequest(paymentParams)
    }
}
