/*
 * Sends a multipart upload through the remote data source's uploadDocuments, passing the file part
 * and the map of text parts exactly as given, and returns its result Flow.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases

import app.media.Result
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadDocumentResponse
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadDocumentUseCase
import okhttp3.RequestBody
import okhttp3.MultipartBody
import kotlinx.coroutines.flow.Flow

class UploadDocumentUseCaseImpl(
    private val remoteDataSource: AuthDocumentRemoteDataSource
) : UploadDocumentUseCase {

    override fun invoke(
        part: MultipartBody.Part?,
        partMap: Map<String, RequestBody>
    ): Flow<Result<UploadDocumentResponse>> {
        // part may be null and is forwarded as null, so the request then carries only the partMap
        // entries.
        return remoteDataSource.uploadDocuments(part, partMap)
    }
}
