/*
 * Retrofit service of the Luka payment API, with each call returned as an ApiRequest. config and
 * token fetch setup data, the customer-card calls list and delete stored cards, authorize and
 * charge post the same LukaTransaction body, and checkTransaction looks payments up by trace id.
 */
package com.obtafen.lukasdk.services.luka

import com.obtafen.lukasdk.http.ApiRequest
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.services.luka.payment.LukaPayment
import com.obtafen.lukasdk.services.luka.transaction.AuthorizedTransaction
import com.obtafen.lukasdk.services.luka.transaction.LukaTransaction
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Luka services. The first argument is the Authorization header: "Bearer <session token>", or the
 * basic credentials for checkTransaction.
 */
interface Api {
    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path.
     */
    @GET("config")
    fun config(@Header("Authorization") bearer: String): ApiRequest<LukaConfig>

    /** The BlueSnap token comes back in the "bstoken" response header. */
    @GET("bluesnap/token")
    fun token(@Header("Authorization") bearer: String): ApiRequest<Map<String, Any>>

    @GET("customers/cards")
    fun indexCustomerCards(
        @Header("Authorization") bearer: String,
        @Query("customerId") lukaCustomerId: String
    ): ApiRequest<List<CreditCard>>

    /**
     * Void means no body is parsed; both ids go as query parameters, with cardId sent as its
     * decimal text.
     */
    @DELETE("customers/cards")
    fun deleteCustomerCard(
        @Header("Authorization") bearer: String,
        @Query("cardId") cardId: Long,
        @Query("customerId") lukaCustomerId: String
    ): ApiRequest<Void>

    @POST("transactions/authorize")
    fun authorizeTransaction(
        @Header("Authorization") bearer: String,
        @Body transaction: LukaTransaction
    ): ApiRequest<AuthorizedTransaction>

    @POST("transactions/charge")
    fun chargeTransaction(
        @Header("Authorization") bearer: String,
        @Body transaction: LukaTransaction
    ): ApiRequest<LukaPayment>

    /**
     * Returns a list, so one trace id may match zero or several payments.
     */
    @GET("transactions")
    fun checkTransaction(
        @Header("Authorization") basic: String,
        @Query("traceId") traceId: String
    ): ApiRequest<List<LukaPayment>>
}
