/*
 * Declares the Retrofit call that registers a point-of-sale transaction, sending the driver token
 * and provider id as headers beside the JSON form.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.data.api

import app.result.ApiResult
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.models.RegisterPosTransactionResponse
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API interface for the LatinPagos service.
 */
interface LatinPagosApi {
    /**
     * The leading slash replaces any path of the base URL, keeping only its scheme, host and port.
     */
    @POST("/V2/pos-transaction/register-post-transaction")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun registerPosTransaction(
        @Header("token") driverToken: String,
        @Header("provider-id") providerId: String,
        @Body form: PosTransactionForm
    ): ApiResult<RegisterPosTransactionResponse>
}
