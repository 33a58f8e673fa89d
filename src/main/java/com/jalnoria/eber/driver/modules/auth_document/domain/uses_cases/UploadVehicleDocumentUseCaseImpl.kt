package com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases

import app.media.Result
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadVehicleDocumentResponse
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadVehicleDocumentUseCase
import http.JsonRequestBody
import http.MultipartBody
import source.DataSource

class UploadVehicleDocumentUseCaseImpl(
    private val remoteDataSource: AuthDocumentRemoteDataSource
) : UploadVehicleDocumentUseCase {

    /**
     * Same shape as UploadDocumentUseCaseImpl but routed to uploadVehicleDocument; a null part
     * sends only the partMap fields, passed through without checks.
     */
    override fun invoke(
        part: MultipartBody.MultipartPart?,
        partMap: Map<String, JsonRequestBody>
    ): DataSource<Result<UploadVehicleDocumentResponse>> {
        return remoteDataSource.uploadVehicleDocument(part, partMap)
    }
}
