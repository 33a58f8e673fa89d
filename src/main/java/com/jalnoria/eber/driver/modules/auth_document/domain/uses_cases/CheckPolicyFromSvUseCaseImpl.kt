/*
 * Hands a CheckPolicyFromSvForm straight to the remote data source and returns that call's Flow of
 * Result values unchanged, with no mapping, caching or error handling of its own.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases

import app.media.Result
import com.jalnoria.eber.driver.modules.auth_document.data.models.CheckPolicyFromSvResponse
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.CheckPolicyFromSvForm
import com.jalnoria.eber.driver.modules.auth_document.domain.port.CheckPolicyFromSvUseCase
import kotlinx.coroutines.flow.Flow

class CheckPolicyFromSvUseCaseImpl(
    private val remoteDataSource: AuthDocumentRemoteDataSource
) : CheckPolicyFromSvUseCase {

    override fun invoke(
        form: CheckPolicyFromSvForm
    ): Flow<Result<CheckPolicyFromSvResponse>> {
        // Any failure reaches the caller only in the form the data source's flow emits it.
        return remoteDataSource.checkPolicyFromSv(form)
    }
}
