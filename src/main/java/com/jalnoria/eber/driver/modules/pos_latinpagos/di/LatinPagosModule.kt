/*
 * Hand-written factory methods that build the LatinPagos chain in order: Retrofit creates the API,
 * the API feeds the remote data source, and that source plus local data feed the use case.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.di

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.api.LatinPagosApi
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.datasources.LatinPagosRemoteDataSource
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.datasources.LatinPagosRemoteDataSourceImpl
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.use_cases.RegisterPosTransactionUseCase
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.use_cases.RegisterPosTransactionUseCaseImpl
import retrofit2.Retrofit

class LatinPagosModule {
    /**
     * Retrofit builds the implementation at runtime, so LatinPagosApi must be an annotated
     * interface, and this Retrofit instance supplies its base URL and converters.
     */
    fun provideLatinPagosApi(retrofit: Retrofit): LatinPagosApi {
        return retrofit.create(LatinPagosApi::class.java)
    }

    fun provideRemoteDataSource(api: LatinPagosApi): LatinPagosRemoteDataSource {
        return LatinPagosRemoteDataSourceImpl(api)
    }

    /**
     * Returns the register-transaction use case; the implementation takes the remote source first
     * and local data second, the reverse of this method's parameter order.
     */
    fun provideNotifyPaymentUseCase(
        localDataSource: LocalDataSource,
        latinPagosRemoteDataSource: LatinPagosRemoteDataSource,
    ): RegisterPosTransactionUseCase {
        return RegisterPosTransactionUseCaseImpl(latinPagosRemoteDataSource, localDataSource)
    }
}
