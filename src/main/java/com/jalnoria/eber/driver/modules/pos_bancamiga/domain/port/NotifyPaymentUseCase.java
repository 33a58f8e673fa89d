package com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm;

import sm.f_2;

import app.media.i_2;

public interface NotifyPaymentUseCase {
   /**
    * Takes a NotifyPaymentForm and yields a NotifyPaymentResponse wrapped in i_2 inside f_2.
    */
   f_2<i_2<NotifyPaymentResponse>> invoke(NotifyPaymentForm form);
}
