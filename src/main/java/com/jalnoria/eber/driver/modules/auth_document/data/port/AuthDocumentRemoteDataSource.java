/*
 * Declares the remote operations for auth documents: three requests that each take a domain form
 * entity, and two multipart uploads. Each operation returns a Flow of Result-wrapped data-layer
 * responses. The GetDocuments, CheckPolicyFromSv, SettingsRcv, UploadDocument and
 * UploadVehicleDocument use cases are each built from this interface.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.CheckPolicyFromSvResponse;
import com.jalnoria.eber.driver.modules.auth_document.data.models.GetDocumentsResponse;
import com.jalnoria.eber.driver.modules.auth_document.data.models.SettingsRcvResponse;
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadDocumentResponse;
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadVehicleDocumentResponse;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.CheckPolicyFromSvForm;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.GetDocumentsForm;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.SettingsRcvForm;

import app.media.Result;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface AuthDocumentRemoteDataSource {
    /**
     * Takes a domain-layer form and yields a data-layer response model, so callers cross layers
     * only through this port.
     */
    Flow<Result<GetDocumentsResponse>> getDocuments(GetDocumentsForm getDocumentsForm);

    Flow<Result<CheckPolicyFromSvResponse>> checkPolicyFromSv(CheckPolicyFromSvForm checkPolicyFromSvForm);

    Flow<Result<SettingsRcvResponse>> settingsRcv(SettingsRcvForm settingsRcv);

    /**
     * The file travels as one MultipartBody.Part, and the remaining fields travel as RequestBody
     * values keyed by name. The wildcard accepts a Map of any RequestBody subtype.
     */
    Flow<Result<UploadDocumentResponse>> uploadDocuments(
            MultipartBody.Part document,
            Map<String, ? extends RequestBody> form
    );

    /**
     * Same argument shape as uploadDocuments, but its Flow carries an
     * UploadVehicleDocumentResponse.
     */
    Flow<Result<UploadVehicleDocumentResponse>> uploadVehicleDocument(
            MultipartBody.Part document,
            Map<String, ? extends RequestBody> form
    );
}
