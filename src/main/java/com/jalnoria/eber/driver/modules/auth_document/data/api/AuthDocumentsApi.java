package com.jalnoria.eber.driver.modules.auth_document.data.api;

import com.jalnoria.eber.driver.modules.auth_document.data.models.CheckPolicyFromSvResponse;
import com.jalnoria.eber.driver.modules.auth_document.data.models.GetDocumentsResponse;
import com.jalnoria.eber.driver.modules.auth_document.data.models.SettingsRcvResponse;
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadDocumentResponse;
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadVehicleDocumentResponse;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.CheckPolicyFromSvForm;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.GetDocumentsForm;

import cs.i_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import kotlin.coroutines.Continuation;

import zi.a_2;

/**
 * Retrofit endpoints as Kotlin suspend functions seen from Java: each takes a trailing
 * Continuation and returns Object. Paths resolve against the client's base URL.
 */
public interface AuthDocumentsApi {

    @POST("getproviderdocument")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Object getDocuments(@Body GetDocumentsForm form, Continuation<? super a_2<GetDocumentsResponse>> continuation);

    /**
     * Multipart upload with the file as one part and params as named form parts. Multipart sets
     * its own Content-Type with a boundary, so no JSON header is declared.
     */
    @POST("upload_document_new")
    @Multipart
    Object uploadDocument(@Part MultipartBody.Part document,
                          @PartMap Map<String, RequestBody> params,
                          Continuation<? super a_2<UploadDocumentResponse>> continuation);

    @POST("upload_vehicle_document")
    @Multipart
    Object uploadVehicleDocument(@Part MultipartBody.Part document,
                                 @PartMap Map<String, RequestBody> params,
                                 Continuation<? super a_2<UploadVehicleDocumentResponse>> continuation);

    /**
     * Token and provider id are sent through the i_2 annotation under the names "token" and
     * "provider-id".
     */
    @GET("v2/rcv/settings")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Object settingsRcv(@i_2("token") String token,
                       @i_2("provider-id") String providerId,
                       Continuation<? super a_2<SettingsRcvResponse>> continuation);

    @POST("v2/rcv/check-policy-from-sv")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Object checkPolicyFromSv(@Body CheckPolicyFromSvForm form,
                             Continuation<? super a_2<CheckPolicyFromSvResponse>> continuation);
}
