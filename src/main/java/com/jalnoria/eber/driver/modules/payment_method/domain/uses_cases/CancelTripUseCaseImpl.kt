/*
 * Turns a cancel-trip form into a flow of results by delegating to the remote data source, so
 * callers invoke it like a function through CancelTripUseCase.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.uses_cases

import com.jalnoria.eber.driver.modules.payment_method.data.models.CancelTripResponse
import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CancelTripForm
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CancelTripUseCase
import kotlinx.coroutines.flow.Flow
import app.media.Result

class CancelTripUseCaseImpl(
    private val remoteDataSource: PaymentMethodRemoteDataSource
) : CancelTripUseCase {

    /**
     * Adds no mapping or error handling, so each Result reaches the collector as the data source
     * emits it.
     */
    override operator fun invoke(
        form: CancelTripForm
    ): Flow<Result<CancelTripResponse>> =
        remoteDataSource.cancelTrip(form)
}
