package com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.ChangePaymentMethodResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm;

import sm.f_2;

import app.media.i_2;

public interface ChangePaymentMethodUseCase {
   /**
    * Takes the same form type as NotifyPaymentUseCase but yields a ChangePaymentMethodResponse.
    */
   f_2<i_2<ChangePaymentMethodResponse>> invoke(NotifyPaymentForm form);
}
