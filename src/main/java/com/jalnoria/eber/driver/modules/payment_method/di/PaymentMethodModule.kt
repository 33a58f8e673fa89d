/*
 * Dagger module that wires the payment-method feature in one chain: Retrofit builds the API, the
 * API feeds a single remote data source, and that data source is passed to each of the four use
 * cases. No provider here carries a scope annotation, so Dagger builds a fresh instance along the
 * chain for every injection request.
 */
package com.jalnoria.eber.driver.modules.payment_method.di

import com.jalnoria.eber.driver.modules.payment_method.data.api.PaymentMethodApi
import com.jalnoria.eber.driver.modules.payment_method.data.datasources.PaymentMethodDataSourceImpl
import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CancelTripUseCase
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CheckUserWalletUseCase
import com.jalnoria.eber.driver.modules.payment_method.domain.port.PaymentMethodUseCase
import com.jalnoria.eber.driver.modules.payment_method.domain.port.ProviderCreateTripUseCase
import com.jalnoria.eber.driver.modules.payment_method.domain.uses_cases.CancelTripUseCaseImpl
import com.jalnoria.eber.driver.modules.payment_method.domain.uses_cases.CheckUserWalletUseCaseImpl
import com.jalnoria.eber.driver.modules.payment_method.domain.uses_cases.PaymentMethodUseCaseImpl
import com.jalnoria.eber.driver.modules.payment_method.domain.uses_cases.ProviderCreateTripUseCaseImpl

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class PaymentMethodModule {

    @Provides
    fun providePaymentMethodApi(retrofit: Retrofit): PaymentMethodApi {
        // Retrofit generates the implementation from the interface's annotations; the Retrofit
        // instance comes from the enclosing graph, and Dagger fails at compile time if no binding
        // for it exists.
        return retrofit.create(PaymentMethodApi::class.java)
    }

    @Provides
    fun provideRemoteDataSource(api: PaymentMethodApi): PaymentMethodRemoteDataSource {
        // Binding the port interface to this implementation lets every use case below depend only
        // on the port type.
        return PaymentMethodDataSourceImpl(api)
    }

    /**
     * All four use-case providers follow this pattern, so adding another means one more method
     * taking the same data source.
     */
    @Provides
    fun providePaymentMethodUseCase(remoteDataSource: PaymentMethodRemoteDataSource): PaymentMethodUseCase {
        return PaymentMethodUseCaseImpl(remoteDataSource)
    }

    @Provides
    fun provideCheckUserWalletUseCase(remoteDataSource: PaymentMethodRemoteDataSource): CheckUserWalletUseCase {
        return CheckUserWalletUseCaseImpl(remoteDataSource)
    }

    @Provides
    fun provideCancelTripUseCase(remoteDataSource: PaymentMethodRemoteDataSource): CancelTripUseCase {
        return CancelTripUseCaseImpl(remoteDataSource)
    }

    @Provides
    fun provideProviderCreateTripUseCase(remoteDataSource: PaymentMethodRemoteDataSource): ProviderCreateTripUseCase {
        return ProviderCreateTripUseCaseImpl(remoteDataSource)
    }

}
