/*
 * Declares the port for submitting a payment method for a trip, returning the server response as a
 * Result inside a Flow.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.port;

import com.jalnoria.eber.driver.modules.payment_method.data.models.PaymentMethodResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.PaymentMethodForm;

import kotlinx.coroutines.flow.Flow;

import app.media.Result;

public interface PaymentMethodUseCase {

    Flow<Result<PaymentMethodResponse>> invoke(String travelId, PaymentMethodForm paymentMethodForm, String token);

}
