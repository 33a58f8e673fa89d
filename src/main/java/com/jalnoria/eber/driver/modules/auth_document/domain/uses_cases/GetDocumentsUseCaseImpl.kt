/*
 * Forwards a GetDocumentsForm to the remote data source's getDocuments and returns the resulting
 * Flow as is, so every request detail comes from the form the caller builds.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases

import app.media.Result
import com.jalnoria.eber.driver.modules.auth_document.data.models.GetDocumentsResponse
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.GetDocumentsForm
import com.jalnoria.eber.driver.modules.auth_document.domain.port.GetDocumentsUseCase
import kotlinx.coroutines.flow.Flow

class GetDocumentsUseCaseImpl (
    private val remoteDataSource: AuthDocumentRemoteDataSource
) : GetDocumentsUseCase {

    override fun invoke(
        form: GetDocumentsForm
    ): Flow<Result<GetDocumentsResponse>> {
        // Whether the request runs when called or when collected depends on the data source's
        // flow.
        return remoteDataSource.getDocuments(form)
    }
}
