/*
 * Fetches settings details from the API and maps its three result kinds onto the app's Result
 * type. Success becomes Success, ApiError becomes ErrorCode holding the error code as a string,
 * and ApiException becomes Error. The result is delivered as a single-item flow.
 */
package com.jalnoria.eber.driver.modules.settings_detail.data.datasources

import app.result.ApiError
import app.result.ApiException
import app.result.ApiResult
import app.media.Result
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.driver.modules.settings_detail.data.api.SettingsApi
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsRemoteDataSource
import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SettingsRemoteDataSourceImpl(
    private val api: SettingsApi
) : SettingsRemoteDataSource {
    override suspend fun getSettingsDetail(form: SettingsDetailForm): Flow<Result<SettingsDetailsResponse>> {
        // The flow is cold, so the API call runs only when the flow is collected. flowOn moves
        // that call to the IO dispatcher, which lets a caller collect on the main thread.
        return flow {
            when (val result = api.getSettingsDetail(form)) {
                is ApiResult.Success -> emit(Result.Success(result.data))
                is ApiError -> emit(Result.ErrorCode(result.error.code.toString()))
                is ApiException -> emit(Result.Error(result.exception))
            }
        }.flowOn(Dispatchers.IO)
    }
}
