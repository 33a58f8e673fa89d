/*
 * Declares the Retrofit calls of the driver document flow: loading the provider's document list,
 * uploading a personal or vehicle document, reading RCV settings and checking a policy. Each call
 * returns its typed reply wrapped in ApiResult. The JSON calls send a form object as the body, and
 * the uploads send one optional file part beside a map of named text parts.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.api

import app.result.ApiResult
import com.jalnoria.eber.driver.modules.auth_document.data.models.CheckPolicyFromSvResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.GetDocumentsResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.SettingsRcvResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadDocumentResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadVehicleDocumentResponse
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.CheckPolicyFromSvForm
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.GetDocumentsForm
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Retrofit endpoints as suspend functions. Paths resolve against the client's base URL.
 */
interface AuthDocumentsApi {

    /**
     * The form becomes the JSON request body through the client's converter.
     */
    @POST("getproviderdocument")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun getDocuments(@Body form: GetDocumentsForm): ApiResult<GetDocumentsResponse>

    @POST("upload_document_new")
    @Multipart
    suspend fun uploadDocument(
        @Part document: MultipartBody.Part?,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): ApiResult<UploadDocumentResponse>

    /**
     * Same multipart shape as uploadDocument, sent to the vehicle endpoint and read as
     * UploadVehicleDocumentResponse.
     */
    @POST("upload_vehicle_document")
    @Multipart
    suspend fun uploadVehicleDocument(
        @Part document: MultipartBody.Part?,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): ApiResult<UploadVehicleDocumentResponse>

    /**
     * Token and provider id are sent as the headers "token" and "provider-id".
     */
    @GET("v2/rcv/settings")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun settingsRcv(
        @Header("token") token: String,
        @Header("provider-id") providerId: String
    ): ApiResult<SettingsRcvResponse>

    /**
     * Unlike settingsRcv, this call adds no token or provider-id header; only the form body is
     * sent.
     */
    @POST("v2/rcv/check-policy-from-sv")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun checkPolicyFromSv(@Body form: CheckPolicyFromSvForm): ApiResult<CheckPolicyFromSvResponse>
}
