package com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.ChangePaymentMethodResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.CheckPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm;

import kotlinx.coroutines.flow.Flow;

import app.media.Result;

/**
 * All three calls take the same NotifyPaymentForm. Each returns its own response type, wrapped in
 * Result inside Flow.
 */
public interface PosRemoteDataSource {
   Flow<Result<NotifyPaymentResponse>> notifyPayment(NotifyPaymentForm form);

   Flow<Result<ChangePaymentMethodResponse>> changePayment(NotifyPaymentForm form);

   Flow<Result<CheckPaymentResponse>> checkPayment(NotifyPaymentForm form);
}
