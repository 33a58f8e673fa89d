/*
 * Wires the document-authorization feature for Hilt as a chain: a Retrofit instance becomes the
 * AuthDocumentsApi, that API is wrapped in the AuthDocumentRemoteDataSource port, and each of the
 * five use cases is built on that port. None of the providers carries a scope annotation, so every
 * injection builds a fresh API proxy, data source and use case. Retrofit itself is not provided
 * here, so it must be bound in a component that ViewModelComponent inherits from, or the graph
 * fails to compile.
 */
package com.jalnoria.eber.driver.modules.auth_document.di

import com.jalnoria.eber.driver.modules.auth_document.data.api.AuthDocumentsApi
import com.jalnoria.eber.driver.modules.auth_document.data.datasources.AuthDocumentsDataSourceImpl
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource
import com.jalnoria.eber.driver.modules.auth_document.domain.port.CheckPolicyFromSvUseCase
import com.jalnoria.eber.driver.modules.auth_document.domain.port.GetDocumentsUseCase
import com.jalnoria.eber.driver.modules.auth_document.domain.port.SettingsRcvUseCase
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadDocumentUseCase
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadVehicleDocumentUseCase
import com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases.CheckPolicyFromSvUseCaseImpl
import com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases.GetDocumentsUseCaseImpl
import com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases.SettingsRcvUseCaseImpl
import com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases.UploadDocumentUseCaseImpl
import com.jalnoria.eber.driver.modules.auth_document.domain.uses_cases.UploadVehicleDocumentUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import retrofit2.Retrofit

/**
 * Installing in ViewModelComponent makes these bindings visible only to view models and the
 * objects they inject; asking for them from an activity or service fails at compile time.
 */
@Module
@InstallIn(ViewModelComponent::class)
class AuthDocumentsModule {

    /**
     * Retrofit generates the interface implementation from its annotations at runtime, and this
     * runs again on every injection.
     */
    @Provides
    fun provideAuthDocumentsApi(retrofit: Retrofit): AuthDocumentsApi =
        retrofit.create(AuthDocumentsApi::class.java)

    /**
     * Use cases receive only the port interface, so replacing the Retrofit-backed source means
     * changing just this provider.
     */
    @Provides
    fun provideRemoteDataSource(api: AuthDocumentsApi): AuthDocumentRemoteDataSource =
        AuthDocumentsDataSourceImpl(api)

    /**
     * Every use case takes the same port type and nothing else, so adding a new use case follows
     * this same one-argument pattern.
     */
    @Provides
    fun providesCheckPolicyFromSvUseCase(remoteDataSource: AuthDocumentRemoteDataSource): CheckPolicyFromSvUseCase =
        CheckPolicyFromSvUseCaseImpl(remoteDataSource)

    @Provides
    fun provideGetDocumentsUseCase(remoteDataSource: AuthDocumentRemoteDataSource): GetDocumentsUseCase =
        GetDocumentsUseCaseImpl(remoteDataSource)

    @Provides
    fun providesSettingsRcvUseCase(remoteDataSource: AuthDocumentRemoteDataSource): SettingsRcvUseCase =
        SettingsRcvUseCaseImpl(remoteDataSource)

    @Provides
    fun providesUploadDocumentUseCase(remoteDataSource: AuthDocumentRemoteDataSource): UploadDocumentUseCase =
        UploadDocumentUseCaseImpl(remoteDataSource)

    @Provides
    fun providesUploadVehicleDocument(remoteDataSource: AuthDocumentRemoteDataSource): UploadVehicleDocumentUseCase =
        UploadVehicleDocumentUseCaseImpl(remoteDataSource)
}
