package com.jalnoria.eber.driver.modules.payment_method.domain.port;

import com.jalnoria.eber.driver.modules.payment_method.data.models.ProviderCreateTripResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.ProviderCreateTripForm;

import sm.f_2;

import app.media.i_2;

public interface ProviderCreateTripUseCase {

    /**
     * Creates a trip from the provider form; the response comes wrapped in i_2 inside f_2.
     */
    f_2<i_2<ProviderCreateTripResponse>> invoke(ProviderCreateTripForm providerCreateTripForm);

}
