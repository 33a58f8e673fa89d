/*
 * Wraps three payment calls to PosApi (changing the payment method, checking payment status and
 * notifying a payment) as cold flows that turn the API's result type into the app's Result. Each
 * flow runs its API call on the IO dispatcher when collected and maps the outcome: success data
 * passes through unchanged, an API error becomes ErrorCode with its code as a string, and an
 * exception becomes Error.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.data.datasources

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.api.PosApi
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.ChangePaymentMethodResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.CheckPaymentResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm
import app.media.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.result.ApiError
import app.result.ApiException
import app.result.ApiResult

class PosRemoteDataSourceImpl(private val api: PosApi) : PosRemoteDataSource {
    override fun changePayment(form: NotifyPaymentForm): Flow<Result<ChangePaymentMethodResponse>> =
        flow {
            // The request runs only when the flow is collected, and every new collection sends it
            // again. flowOn moves the call off the collector's thread.
            when (val response = api.changePayment(form)) {
                is ApiResult.Success -> emit(Result.Success(response.data))
                is ApiError -> emit(Result.ErrorCode(response.error.code.toString()))
                is ApiException -> emit(Result.Error(response.exception))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Uses the same mapping as changePayment, but calls the status endpoint.
     */
    override fun checkPayment(form: NotifyPaymentForm): Flow<Result<CheckPaymentResponse>> = flow {
        when (val response = api.checkPaymentStatus(form)) {
            is ApiResult.Success -> emit(Result.Success(response.data))
            is ApiError -> emit(Result.ErrorCode(response.error.code.toString()))
            is ApiException -> emit(Result.Error(response.exception))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Uses the same mapping as changePayment, but notifies the payment.
     */
    override fun notifyPayment(form: NotifyPaymentForm): Flow<Result<NotifyPaymentResponse>> = flow {
        when (val response = api.notifyPayment(form)) {
            is ApiResult.Success -> emit(Result.Success(response.data))
            is ApiError -> emit(Result.ErrorCode(response.error.code.toString()))
            is ApiException -> emit(Result.Error(response.exception))
        }
    }.flowOn(Dispatchers.IO)
}
