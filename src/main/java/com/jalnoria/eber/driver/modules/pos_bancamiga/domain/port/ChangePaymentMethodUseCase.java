/*
 * Port for changing the payment method. invoke takes the same NotifyPaymentForm as the notify and
 * check flows and returns a Flow of Result-wrapped ChangePaymentMethodResponse.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.ChangePaymentMethodResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm;

import kotlinx.coroutines.flow.Flow;

import app.media.Result;

public interface ChangePaymentMethodUseCase {
   Flow<Result<ChangePaymentMethodResponse>> invoke(NotifyPaymentForm form);
}
