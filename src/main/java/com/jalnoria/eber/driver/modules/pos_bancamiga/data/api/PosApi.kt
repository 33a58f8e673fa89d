/*
 * Declares three Retrofit POST calls of a point-of-sale payment: a status check, a payment notice
 * and a change of payment method, all taking the same form type. Retrofit generates the
 * implementation, and as suspend functions they must be called from a coroutine.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.data.api

import app.result.ApiResult
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.ChangePaymentMethodResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.CheckPaymentResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Suspend endpoints: each posts a NotifyPaymentForm as UTF-8 JSON and returns its response inside
 * ApiResult.
 */
interface PosApi {

    /**
     * No leading slash, so the path is appended to the base URL's own path instead of replacing
     * it.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("check_payment_pos")
    suspend fun checkPaymentStatus(@Body notifyPaymentForm: NotifyPaymentForm): ApiResult<CheckPaymentResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("payment_pos_notify")
    suspend fun notifyPayment(@Body notifyPaymentForm: NotifyPaymentForm): ApiResult<NotifyPaymentResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("pos_payment_change_method")
    suspend fun changePayment(@Body notifyPaymentForm: NotifyPaymentForm): ApiResult<ChangePaymentMethodResponse>

}
