/*
 * Remote-source port for settings detail: a suspend call that takes the form and returns a Flow of
 * Result wrapping the SettingsDetailsResponse.
 */
package com.jalnoria.eber.driver.modules.settings_detail.data.port

import app.media.Result
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm
import kotlinx.coroutines.flow.Flow

interface SettingsRemoteDataSource {

    suspend fun getSettingsDetail(form: SettingsDetailForm): Flow<Result<SettingsDetailsResponse>>
}
