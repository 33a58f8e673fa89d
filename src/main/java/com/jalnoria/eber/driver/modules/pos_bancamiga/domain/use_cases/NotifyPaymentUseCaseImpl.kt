/*
 * Notifies the remote source of a payment for the current trip, following the same steps as the
 * other use cases: the trip id comes from local storage, and the remote Flow is returned
 * unchanged.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.NotifyPaymentUseCase

import kotlinx.coroutines.flow.Flow

import app.media.Result

class NotifyPaymentUseCaseImpl(
    private val remoteDataSource: PosRemoteDataSource,
    private val localDataSource: LocalDataSource,
) : NotifyPaymentUseCase {
    override fun invoke(form: NotifyPaymentForm): Flow<Result<NotifyPaymentResponse>> {
        // Runs before the remote call so the request always carries the stored trip id, whatever
        // the caller set; the form passed in is changed in place.
        form.tripId = localDataSource.tripId
        return remoteDataSource.notifyPayment(form)
    }
}
