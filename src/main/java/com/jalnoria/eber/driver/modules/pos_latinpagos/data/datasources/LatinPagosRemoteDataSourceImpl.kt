/*
 * Wraps the call that registers a POS transaction in a cold Flow that emits exactly one Result.
 * flowOn makes the API call run on the IO dispatcher each time the flow is collected.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.data.datasources

import app.media.Result
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.api.LatinPagosApi
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.models.RegisterPosTransactionResponse
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.result.ApiError
import app.result.ApiException
import app.result.ApiResult

class LatinPagosRemoteDataSourceImpl(
    private val api: LatinPagosApi
) : LatinPagosRemoteDataSource {

    override fun registerPosTransaction(
        token: String,
        providerId: String,
        form: PosTransactionForm
    ): Flow<Result<RegisterPosTransactionResponse>> = flow {
        // A success passes its data through unchanged. An ApiError emits ErrorCode with its
        // numeric code turned into a string, and an ApiException emits Error with its exception.
        when (val result = api.registerPosTransaction(
            driverToken = token,
            providerId = providerId,
            form = form
        )) {
            is ApiResult.Success -> emit(Result.Success(result.data))
            is ApiError -> emit(Result.ErrorCode(result.error.code.toString()))
            is ApiException -> emit(Result.Error(result.exception))
        }
    }.flowOn(Dispatchers.IO)
}
