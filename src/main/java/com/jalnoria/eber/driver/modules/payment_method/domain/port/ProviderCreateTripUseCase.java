package com.jalnoria.eber.driver.modules.payment_method.domain.port;

import com.jalnoria.eber.driver.modules.payment_method.data.models.ProviderCreateTripResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.ProviderCreateTripForm;

import kotlinx.coroutines.flow.Flow;

import app.media.Result;

public interface ProviderCreateTripUseCase {

    /**
     * Creates a trip from the provider form; the response comes wrapped in Result inside Flow.
     */
    Flow<Result<ProviderCreateTripResponse>> invoke(ProviderCreateTripForm providerCreateTripForm);

}
