package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadDocumentResponse;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;

import app.media.Result;

import kotlinx.coroutines.flow.Flow;

public interface UploadDocumentUseCase {
    /**
     * The file and the named fields travel separately; the wildcard accepts a map of any RequestBody
     * subtype.
     */
    Flow<Result<UploadDocumentResponse>> invoke(MultipartBody.Part document_file, Map<String, ? extends RequestBody> jsonFields);
}
