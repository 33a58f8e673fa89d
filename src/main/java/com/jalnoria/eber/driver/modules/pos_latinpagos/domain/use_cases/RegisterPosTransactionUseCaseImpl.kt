/*
 * Registers a POS transaction for the current trip. The form gets the locally stored trip id, then
 * goes to the remote data source with the stored token and provider id, and that source's result
 * flow is returned unchanged.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.domain.use_cases

import app.media.Result
import com.jalnoria.eber.driver.modules.local_data.LocalDataSource
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.datasources.LatinPagosRemoteDataSource
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.models.RegisterPosTransactionResponse
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm
import kotlinx.coroutines.flow.Flow

class RegisterPosTransactionUseCaseImpl(
    private val remoteDataSource: LatinPagosRemoteDataSource,
    private val localDataSource: LocalDataSource
) : RegisterPosTransactionUseCase {
    override fun invoke(form: PosTransactionForm): Flow<Result<RegisterPosTransactionResponse>> {
        // Overwrites the caller's form in place, replacing any trip id it already carried.
        form.tripId = localDataSource.tripId
        return remoteDataSource.registerPosTransaction(
            localDataSource.token,
            localDataSource.providerId,
            form
        )
    }
}
