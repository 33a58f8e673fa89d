/*
 * Declares the port for uploading a vehicle document: a multipart file part plus named request
 * fields go in, and a Flow of Result carrying the upload response comes back.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadVehicleDocumentResponse;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;

import app.media.Result;

import kotlinx.coroutines.flow.Flow;

public interface UploadVehicleDocumentUseCase {
    Flow<Result<UploadVehicleDocumentResponse>> invoke(MultipartBody.Part document_file, Map<String, ? extends RequestBody> jsonFields);
}
