/*
 * Forwards a vehicle document upload to the remote data source's uploadVehicleDocument with the
 * caller's file part and named request bodies, returning its Flow of Result without touching the
 * contents.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases

import app.media.Result
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadVehicleDocumentResponse
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadVehicleDocumentUseCase
import okhttp3.RequestBody
import okhttp3.MultipartBody
import kotlinx.coroutines.flow.Flow

class UploadVehicleDocumentUseCaseImpl(
    private val remoteDataSource: AuthDocumentRemoteDataSource
) : UploadVehicleDocumentUseCase {

    override fun invoke(
        part: MultipartBody.Part?,
        partMap: Map<String, RequestBody>
    ): Flow<Result<UploadVehicleDocumentResponse>> {
        // A null part is passed on unchanged, so what the request sends is decided entirely by the
        // caller.
        return remoteDataSource.uploadVehicleDocument(part, partMap)
    }
}
