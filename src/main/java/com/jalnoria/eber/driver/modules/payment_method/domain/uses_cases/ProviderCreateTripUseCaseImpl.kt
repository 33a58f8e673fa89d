/*
 * Runs the provider create-trip request by delegating the form to the remote data source and
 * exposing its result flow through ProviderCreateTripUseCase.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.uses_cases

import com.jalnoria.eber.driver.modules.payment_method.data.models.ProviderCreateTripResponse
import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.ProviderCreateTripForm
import com.jalnoria.eber.driver.modules.payment_method.domain.port.ProviderCreateTripUseCase
import kotlinx.coroutines.flow.Flow
import app.media.Result

class ProviderCreateTripUseCaseImpl(
    private val remoteDataSource: PaymentMethodRemoteDataSource
) : ProviderCreateTripUseCase {

    /**
     * No transformation or error handling is applied, so each emitted Result reaches the collector
     * unchanged.
     */
    override operator fun invoke(
        form: ProviderCreateTripForm
    ): Flow<Result<ProviderCreateTripResponse>> =
        remoteDataSource.providerCreateTrip(form)
}
