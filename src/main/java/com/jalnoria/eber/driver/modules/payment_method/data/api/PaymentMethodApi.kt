package com.jalnoria.eber.driver.modules.payment_method.data.api

import app.result.ApiResult
import com.jalnoria.eber.driver.modules.payment_method.data.models.CancelTripResponse
import com.jalnoria.eber.driver.modules.payment_method.data.models.CheckUserWalletResponse
import com.jalnoria.eber.driver.modules.payment_method.data.models.PaymentMethodResponse
import com.jalnoria.eber.driver.modules.payment_method.data.models.ProviderCreateTripResponse
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CancelTripForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CheckUserWalletForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.ProviderCreateTripForm
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit API interface for payment method endpoints.
 */
interface PaymentMethodApi {
    /**
     * The path has no leading slash, so it resolves relative to the base URL's path. The token,
     * provider id and language go as three separate headers named token, provider-id and lang.
     */
    @GET("V2/payment-methods/provider")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun paymentMethod(
        @Header("token") token: String,
        @Header("provider-id") providerId: String,
        @Header("lang") lang: String
    ): ApiResult<PaymentMethodResponse>

    /**
     * This endpoint and the ones below it take their whole input as a single form object rather
     * than separate named strings.
     */
    @POST("tripcancelbyprovider")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun cancelTrip(@Body cancelTripForm: CancelTripForm): ApiResult<CancelTripResponse>

    @POST("provider_createtrip")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun providerCreateTrip(@Body providerCreateTripForm: ProviderCreateTripForm): ApiResult<ProviderCreateTripResponse>

    @POST("check_user_wallet")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun checkUserWallet(@Body cancelTripForm: CheckUserWalletForm): ApiResult<CheckUserWalletResponse>
}
