/*
 * Wires the POS payment objects by hand. Retrofit yields the PosApi, that API backs the remote
 * data source, and each use case pairs the remote source with the LocalDataSource that supplies
 * the trip id. The providers must be called in that order, since each one takes the previous one's
 * result. No state is kept, so every call builds a new object.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.di

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.api.PosApi
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.datasources.PosRemoteDataSourceImpl
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.ChangePaymentMethodUseCase
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.NotifyPaymentUseCase
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases.ChangePaymentMethodUseCaseImpl
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases.CheckPaymentUseCase
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases.NotifyPaymentUseCaseImpl

import retrofit2.Retrofit

class PosModule {
    fun providePosApi(retrofit: Retrofit): PosApi {
        return retrofit.create(PosApi::class.java)
    }

    fun provideRemoteDataSource(
        api: PosApi
    ): PosRemoteDataSource {
        return PosRemoteDataSourceImpl(api)
    }

    fun provideNotifyPaymentUseCase(
        localDataSource: LocalDataSource,
        posRemoteDataSource: PosRemoteDataSource
    ): NotifyPaymentUseCase {
        // NotifyPaymentUseCaseImpl takes the remote source first and the local source second, the
        // reverse of the other use cases, so the arguments are swapped here.
        return NotifyPaymentUseCaseImpl(
            posRemoteDataSource,
            localDataSource
        )
    }

    fun provideCheckPaymentUseCase(
        localDataSource: LocalDataSource,
        posRemoteDataSource: PosRemoteDataSource
    ): CheckPaymentUseCase {
        // Returned as the concrete class, because CheckPaymentUseCase has no port interface,
        // unlike the other two use cases.
        return CheckPaymentUseCase(localDataSource, posRemoteDataSource)
    }

    fun provideChangePaymentMethodUseCase(
        localDataSource: LocalDataSource,
        posRemoteDataSource: PosRemoteDataSource
    ): ChangePaymentMethodUseCase {
        return ChangePaymentMethodUseCaseImpl(localDataSource, posRemoteDataSource)
    }
}
