package com.jalnoria.eber.driver.modules.payment_method.domain.port;

import com.jalnoria.eber.driver.modules.payment_method.data.models.PaymentMethodResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.PaymentMethodForm;

import sm.f_2;

import app.media.i_2;

public interface PaymentMethodUseCase {

    /**
     * travelId and token are passed beside the form, not inside it, and each call needs all three.
     */
    f_2<i_2<PaymentMethodResponse>> invoke(String travelId, PaymentMethodForm paymentMethodForm, String token);

}
