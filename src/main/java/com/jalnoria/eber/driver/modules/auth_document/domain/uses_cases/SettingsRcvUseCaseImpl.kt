/*
 * Passes a SettingsRcvForm through to the remote data source's settingsRcv and returns its Flow of
 * Result unchanged, adding no validation or transformation on the way.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases

import app.media.Result
import com.jalnoria.eber.driver.modules.auth_document.data.models.SettingsRcvResponse
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.SettingsRcvForm
import com.jalnoria.eber.driver.modules.auth_document.domain.port.SettingsRcvUseCase
import kotlinx.coroutines.flow.Flow

class SettingsRcvUseCaseImpl(
    private val remoteDataSource: AuthDocumentRemoteDataSource
) : SettingsRcvUseCase {

    override fun invoke(
        form: SettingsRcvForm
    ): Flow<Result<SettingsRcvResponse>> {
        // Callers collect this flow directly, so they handle its success and failure values
        // themselves.
        return remoteDataSource.settingsRcv(form)
    }
}
