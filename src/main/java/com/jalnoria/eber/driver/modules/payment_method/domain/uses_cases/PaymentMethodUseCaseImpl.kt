/*
 * Requests payment-method data by passing the token, form and language to the remote data source
 * and returning its result flow untouched.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.uses_cases

import com.jalnoria.eber.driver.modules.payment_method.data.models.PaymentMethodResponse
import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.PaymentMethodForm
import com.jalnoria.eber.driver.modules.payment_method.domain.port.PaymentMethodUseCase
import kotlinx.coroutines.flow.Flow
import app.media.Result

class PaymentMethodUseCaseImpl(
    private val remoteDataSource: PaymentMethodRemoteDataSource
) : PaymentMethodUseCase {

    /**
     * The arguments are forwarded in the same order with no checks here, so an empty token or lang
     * reaches the data source as given.
     */
    override operator fun invoke(
        token: String,
        form: PaymentMethodForm,
        lang: String
    ): Flow<Result<PaymentMethodResponse>> =
        remoteDataSource.paymentMethod(token, form, lang)
}
