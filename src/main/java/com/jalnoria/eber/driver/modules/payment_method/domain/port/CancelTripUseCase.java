package com.jalnoria.eber.driver.modules.payment_method.domain.port;

import com.jalnoria.eber.driver.modules.payment_method.data.models.CancelTripResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CancelTripForm;

import kotlinx.coroutines.flow.Flow;

import app.media.Result;

public interface CancelTripUseCase {

    /**
     * Cancels a trip from the given form; the response comes wrapped in Result inside Flow.
     */
    Flow<Result<CancelTripResponse>> invoke(CancelTripForm cancelTripForm);

}
