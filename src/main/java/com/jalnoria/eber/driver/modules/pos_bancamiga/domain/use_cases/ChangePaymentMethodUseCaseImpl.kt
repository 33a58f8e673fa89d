/*
 * Sends a payment-method change for the current trip. It stamps the stored trip id onto the form,
 * then passes the form to the remote source and returns that Flow unchanged.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.ChangePaymentMethodResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.ChangePaymentMethodUseCase

import kotlinx.coroutines.flow.Flow

import app.media.Result

class ChangePaymentMethodUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: PosRemoteDataSource
) : ChangePaymentMethodUseCase {
    override fun invoke(form: NotifyPaymentForm): Flow<Result<ChangePaymentMethodResponse>> {
        // Replaces any tripId the caller set, and changes the caller's own form object in place.
        form.tripId = localDataSource.tripId
        return remoteDataSource.changePayment(form)
    }
}
