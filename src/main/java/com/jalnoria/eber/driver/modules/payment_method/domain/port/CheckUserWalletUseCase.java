package com.jalnoria.eber.driver.modules.payment_method.domain.port;

import com.jalnoria.eber.driver.modules.payment_method.data.models.CheckUserWalletResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CheckUserWalletForm;

import kotlinx.coroutines.flow.Flow;

import app.media.Result;

public interface CheckUserWalletUseCase {

    /**
     * Checks the user wallet from the given form; the response comes wrapped in Result inside Flow.
     */
    Flow<Result<CheckUserWalletResponse>> invoke(CheckUserWalletForm checkUserWalletForm);

}
