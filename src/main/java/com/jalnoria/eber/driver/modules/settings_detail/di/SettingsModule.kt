/*
 * Wires the settings-detail chain by hand: a Retrofit service, a local source over
 * PreferenceHelper, a remote source over that service, a repository that joins both sources, and
 * the use case over the repository. Each provider takes the product of an earlier one as its
 * argument, so they must be called in that order to build a working use case. Every call
 * constructs a new instance, and nothing is cached here.
 */
package com.jalnoria.eber.driver.modules.settings_detail.di

import app.media.PreferenceHelper
import com.jalnoria.eber.driver.modules.settings_detail.data.api.SettingsApi
import com.jalnoria.eber.driver.modules.settings_detail.data.datasources.SettingsLocalDataSourceImpl
import com.jalnoria.eber.driver.modules.settings_detail.data.datasources.SettingsRemoteDataSourceImpl
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsLocalDataSource
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsRemoteDataSource
import com.jalnoria.eber.driver.modules.settings_detail.data.repository.SettingsRepositoryImpl
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.GetSettingsDetailUseCase
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.SettingsRepository
import com.jalnoria.eber.driver.modules.settings_detail.domain.use_cases.GetSettingsDetailUseCaseImpl
import retrofit2.Retrofit

class SettingsModule {

    /**
     * retrofit.create returns a generated proxy whose methods turn SettingsApi's annotations into
     * HTTP calls.
     */
    fun provideApi(retrofit: Retrofit): SettingsApi = retrofit.create(SettingsApi::class.java)

    fun provideLocalDataSource(preferenceHelper: PreferenceHelper): SettingsLocalDataSource =
        SettingsLocalDataSourceImpl(preferenceHelper)

    fun provideRemoteDataSource(api: SettingsApi): SettingsRemoteDataSource =
        SettingsRemoteDataSourceImpl(api)

    /**
     * Both sources are needed: the local one supplies credentials and the remote one performs the
     * request.
     */
    fun provideSettingsRepository(
        localDataSource: SettingsLocalDataSource,
        remoteDataSource: SettingsRemoteDataSource,
    ): SettingsRepository = SettingsRepositoryImpl(localDataSource, remoteDataSource)

    fun provideSettingsDetailUseCase(repository: SettingsRepository): GetSettingsDetailUseCase =
        GetSettingsDetailUseCaseImpl(repository)

}
