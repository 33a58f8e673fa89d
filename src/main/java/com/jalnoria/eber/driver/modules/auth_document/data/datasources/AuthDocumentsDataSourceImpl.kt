/*
 * Wraps each remote document and settings call of AuthDocumentsApi in a cold Flow and turns the
 * API's three outcome types into the app's Result type. Each method builds its flow the same way:
 * it awaits one api call, sorts the outcome with a when, and emits one matching Result.
 * flowOn(Dispatchers.IO) moves the api call and the emit onto the IO dispatcher, whatever the
 * collector's context is. The class keeps no state beyond the api reference, so the methods can be
 * called in any order.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.datasources

import app.media.Result
import com.jalnoria.eber.driver.modules.auth_document.data.api.AuthDocumentsApi
import com.jalnoria.eber.driver.modules.auth_document.data.models.CheckPolicyFromSvResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.GetDocumentsResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.SettingsRcvResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadDocumentResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadVehicleDocumentResponse
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.CheckPolicyFromSvForm
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.GetDocumentsForm
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.SettingsRcvForm

import okhttp3.RequestBody
import okhttp3.MultipartBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import app.result.ApiError
import app.result.ApiException
import app.result.ApiResult

/**
 * Adapts AuthDocumentsApi to the AuthDocumentRemoteDataSource port; every override repeats the
 * same three-way mapping, so a change to it must be made in all five.
 */
class AuthDocumentsDataSourceImpl(
    private val api: AuthDocumentsApi
) : AuthDocumentRemoteDataSource {

    override fun checkPolicyFromSv(form: CheckPolicyFromSvForm): Flow<Result<CheckPolicyFromSvResponse>> =
        flow {

            // The request is sent only when the flow is collected, and each new collection sends a
            // fresh request.
            when (val result = api.checkPolicyFromSv(form)) {
                is ApiError -> {
                    // Only the error code is kept, converted to a string (a code of 401 becomes
                    // "401"); any other fields of the error are dropped here.
                    emit(Result.ErrorCode(result.error.code.toString()))
                }

                is ApiException -> {
                    // The exception is passed downstream as a value rather than thrown, so
                    // collectors see it as a Result and not as a flow failure.
                    emit(Result.Error(result.exception))
                }

                is ApiResult.Success -> {
                    emit(Result.Success(result.data))
                }
            }
        }.flowOn(Dispatchers.IO)

    override fun getDocuments(form: GetDocumentsForm): Flow<Result<GetDocumentsResponse>> =
        flow {
            when (val result = api.getDocuments(form)) {
                is ApiError -> {
                    emit(Result.ErrorCode(result.error.code.toString()))
                }

                is ApiException -> {
                    emit(Result.Error(result.exception))
                }

                is ApiResult.Success -> {
                    emit(Result.Success(result.data))
                }

            }
        }.flowOn(Dispatchers.IO)

    override fun settingsRcv(form: SettingsRcvForm): Flow<Result<SettingsRcvResponse>> =
        flow {
            // The form is unpacked here because this api method takes the token and providerId as
            // separate arguments.
            when (val result = api.settingsRcv(form.token, form.providerId)) {
                is ApiError -> {
                    emit(Result.ErrorCode(result.error.code.toString()))
                }

                is ApiException -> {
                    emit(Result.Error(result.exception))
                }

                is ApiResult.Success -> {
                    emit(Result.Success(result.data))
                }

            }
        }.flowOn(Dispatchers.IO)

    /**
     * The file part is nullable and is passed to the api as is, together with the text parts in
     * partMap.
     */
    override fun uploadDocuments(
        file: MultipartBody.Part?,
        partMap: Map<String, RequestBody>
    ): Flow<Result<UploadDocumentResponse>> = flow {
        when (val result = api.uploadDocument(file, partMap)) {
            is ApiError -> {
                emit(Result.ErrorCode(result.error.code.toString()))
            }

            is ApiException -> {
                emit(Result.Error(result.exception))
            }

            is ApiResult.Success -> {
                emit(Result.Success(result.data))
            }

        }
    }.flowOn(Dispatchers.IO)

    override fun uploadVehicleDocument(
        file: MultipartBody.Part?,
        partMap: Map<String, RequestBody>
    ): Flow<Result<UploadVehicleDocumentResponse>> = flow {
        // Uses the same outcome mapping as uploadDocuments, only with the vehicle upload endpoint
        // and its response type.
        when (val result = api.uploadVehicleDocument(file, partMap)) {
            is ApiError -> {
                emit(Result.ErrorCode(result.error.code.toString()))
            }

            is ApiException -> {
                emit(Result.Error(result.exception))
            }

            is ApiResult.Success -> {
                emit(Result.Success(result.data))
            }

        }
    }.flowOn(Dispatchers.IO)
}
