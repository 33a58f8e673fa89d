/*
 * Runs the user-wallet check by forwarding the form to the remote data source and returning its
 * result flow; the injected data source is its only state.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.uses_cases

import com.jalnoria.eber.driver.modules.payment_method.data.models.CheckUserWalletResponse
import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CheckUserWalletForm
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CheckUserWalletUseCase
import kotlinx.coroutines.flow.Flow
import app.media.Result

class CheckUserWalletUseCaseImpl(
    private val remoteDataSource: PaymentMethodRemoteDataSource
) : CheckUserWalletUseCase {

    /**
     * The flow is returned as is, so collectors see the data source's Result values unchanged.
     */
    override operator fun invoke(
        form: CheckUserWalletForm
    ): Flow<Result<CheckUserWalletResponse>> =
        remoteDataSource.checkUserWallet(form)
}
