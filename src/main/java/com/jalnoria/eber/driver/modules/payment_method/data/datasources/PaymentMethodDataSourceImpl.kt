/*
 * Wraps four PaymentMethodApi calls (wallet check, payment method lookup, trip creation and trip
 * cancellation) as cold Flows that each emit one Result. The API request runs when a flow is
 * collected, and it runs again on every collection, since nothing is cached. Each outcome is
 * mapped the same way: success carries its data, an API error becomes a code string, and an
 * exception is wrapped in Result.Error.
 */
package com.jalnoria.eber.driver.modules.payment_method.data.datasources

import app.result.ApiError
import app.result.ApiException
import app.result.ApiResult
import com.jalnoria.eber.driver.modules.payment_method.data.api.PaymentMethodApi
import com.jalnoria.eber.driver.modules.payment_method.data.models.CancelTripResponse
import com.jalnoria.eber.driver.modules.payment_method.data.models.CheckUserWalletResponse
import com.jalnoria.eber.driver.modules.payment_method.data.models.PaymentMethodResponse
import com.jalnoria.eber.driver.modules.payment_method.data.models.ProviderCreateTripResponse
import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CancelTripForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CheckUserWalletForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.PaymentMethodForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.ProviderCreateTripForm
import app.media.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PaymentMethodDataSourceImpl(private val api: PaymentMethodApi) :
    PaymentMethodRemoteDataSource {

    /**
     * flowOn moves the API call onto the IO dispatcher, while the collector keeps its own context.
     */
    override fun checkUserWallet(form: CheckUserWalletForm): Flow<Result<CheckUserWalletResponse>> = flow {

        when (val result = api.checkUserWallet(form)) {
            is ApiResult.Success -> {
                emit(Result.Success(result.data))
            }

            is ApiError -> {
                // The numeric code becomes text, so a code of 401 arrives as "401" and callers
                // must compare strings.
                emit(Result.ErrorCode(result.error.code.toString()))
            }

            is ApiException -> {
                // The exception is wrapped rather than thrown, so the flow completes normally and
                // collectors have to check for Result.Error themselves.
                emit(Result.Error(result.exception))
            }
        }

    }.flowOn(Dispatchers.IO)

    override fun paymentMethod(
        token: String,
        form: PaymentMethodForm,
        lang: String
    ): Flow<Result<PaymentMethodResponse>> = flow {

        // Only providerId is taken from the form; the token and language come from the method's
        // own arguments.
        when (val result = api.paymentMethod(token, form.providerId, lang)) {
            is ApiResult.Success -> {
                emit(Result.Success(result.data))
            }

            is ApiError -> {
                emit(Result.ErrorCode(result.error.code.toString()))
            }

            is ApiException -> {
                emit(Result.Error(result.exception))
            }
        }
    }.flowOn(Dispatchers.IO)

    override fun providerCreateTrip(form: ProviderCreateTripForm): Flow<Result<ProviderCreateTripResponse>> = flow {

        // Unlike paymentMethod, the whole form is handed to the API, with the same three-way
        // mapping of the result.
        when (val result = api.providerCreateTrip(form)) {
            is ApiResult.Success -> {
                emit(Result.Success(result.data))
            }

            is ApiError -> {
                emit(Result.ErrorCode(result.error.code.toString()))
            }

            is ApiException -> {
                emit(Result.Error(result.exception))
            }
        }

    }.flowOn(Dispatchers.IO)

    override fun cancelTrip(form: CancelTripForm): Flow<Result<CancelTripResponse>> = flow {

        // The whole form goes to the API, and the result is mapped exactly as in the other three
        // flows.
        when (val result = api.cancelTrip(form)) {
            is ApiResult.Success -> {
                emit(Result.Success(result.data))
            }

            is ApiError -> {
                emit(Result.ErrorCode(result.error.code.toString()))
            }

            is ApiException -> {
                emit(Result.Error(result.exception))
            }
        }

    }.flowOn(Dispatchers.IO)

}
