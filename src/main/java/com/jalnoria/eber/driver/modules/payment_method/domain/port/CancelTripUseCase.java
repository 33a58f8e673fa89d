package com.jalnoria.eber.driver.modules.payment_method.domain.port;

import com.jalnoria.eber.driver.modules.payment_method.data.models.CancelTripResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CancelTripForm;

import sm.f_2;

import app.media.i_2;

public interface CancelTripUseCase {

    /**
     * Cancels a trip from the given form; the response comes wrapped in i_2 inside f_2.
     */
    f_2<i_2<CancelTripResponse>> invoke(CancelTripForm cancelTripForm);

}
