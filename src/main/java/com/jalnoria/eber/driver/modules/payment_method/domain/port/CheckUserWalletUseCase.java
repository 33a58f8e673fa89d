package com.jalnoria.eber.driver.modules.payment_method.domain.port;

import com.jalnoria.eber.driver.modules.payment_method.data.models.CheckUserWalletResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CheckUserWalletForm;

import sm.f_2;

import app.media.i_2;

public interface CheckUserWalletUseCase {

    /**
     * Checks the user wallet from the given form; the response comes wrapped in i_2 inside f_2.
     */
    f_2<i_2<CheckUserWalletResponse>> invoke(CheckUserWalletForm checkUserWalletForm);

}
