package com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm;

import kotlinx.coroutines.flow.Flow;

import app.media.Result;

public interface NotifyPaymentUseCase {
   /**
    * Takes a NotifyPaymentForm and yields a NotifyPaymentResponse wrapped in Result inside Flow.
    */
   Flow<Result<NotifyPaymentResponse>> invoke(NotifyPaymentForm form);
}
