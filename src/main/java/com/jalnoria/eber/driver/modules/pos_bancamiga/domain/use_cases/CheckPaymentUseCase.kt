/*
 * Checks payment status for the current trip by stamping the stored trip id onto the form and
 * returning the remote source's Flow as it is.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.CheckPaymentResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm

import kotlinx.coroutines.flow.Flow

import app.media.Result

class CheckPaymentUseCase(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: PosRemoteDataSource
) {
    /**
     * Declared operator, so callers can invoke an instance directly, as in checkPayment(form).
     */
    operator fun invoke(form: NotifyPaymentForm): Flow<Result<CheckPaymentResponse>> {
        form.tripId = localDataSource.tripId
        return remoteDataSource.checkPayment(form)
    }
}
