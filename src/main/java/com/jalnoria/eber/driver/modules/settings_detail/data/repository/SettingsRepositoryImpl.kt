/*
 * Fills the caller's settings form with the stored provider id and session token, then sends it
 * through the remote source and returns that source's result unchanged.
 */
package com.jalnoria.eber.driver.modules.settings_detail.data.repository

import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsLocalDataSource
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsRemoteDataSource
import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.SettingsRepository

class SettingsRepositoryImpl(
    private val localDataSource: SettingsLocalDataSource,
    private val remoteDataSource: SettingsRemoteDataSource,
) : SettingsRepository {

    override suspend fun getSettingsDetail(form: SettingsDetailForm) =
        remoteDataSource.getSettingsDetail(form.apply {
            // Because apply changes the passed form in place, the caller's own object keeps the id
            // and token after this call.
            providerId = localDataSource.getProviderId()
            token = localDataSource.getSessionToken()
        })

}
