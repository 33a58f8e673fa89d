package com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.ChangePaymentMethodResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.CheckPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm;

import sm.f_2;

import app.media.i_2;

/**
 * All three calls take the same NotifyPaymentForm. Each returns its own response type, wrapped in
 * i_2 inside f_2.
 */
public interface PosRemoteDataSource {
   f_2<i_2<NotifyPaymentResponse>> notifyPayment(NotifyPaymentForm form);

   f_2<i_2<ChangePaymentMethodResponse>> changePayment(NotifyPaymentForm form);

   f_2<i_2<CheckPaymentResponse>> checkPayment(NotifyPaymentForm form);
}
