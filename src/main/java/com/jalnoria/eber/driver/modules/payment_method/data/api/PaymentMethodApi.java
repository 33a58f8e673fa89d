package com.jalnoria.eber.driver.modules.payment_method.data.api;

import com.jalnoria.eber.driver.modules.payment_method.data.models.CancelTripResponse;
import com.jalnoria.eber.driver.modules.payment_method.data.models.CheckUserWalletResponse;
import com.jalnoria.eber.driver.modules.payment_method.data.models.PaymentMethodResponse;
import com.jalnoria.eber.driver.modules.payment_method.data.models.ProviderCreateTripResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CancelTripForm;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CheckUserWalletForm;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.ProviderCreateTripForm;

import cs.f_2;
import cs.i_2;
import cs.k_2;
import cs.o_2;

import xl.d_2;

import zi.a_2;

/**
 * Retrofit API interface for payment method endpoints.
 */
public interface PaymentMethodApi {
    /**
     * The path has no leading slash, so it resolves relative to the base URL's path. The token,
     * provider id and language go as three separate strings under the names token, provider-id and
     * lang.
     */
    @f_2("V2/payment-methods/provider")
    @k_2("Content-Type:application/json;charset=UTF-8")
    Object paymentMethod(@i_2("token") String token, @i_2("provider-id") String providerId,
                        @i_2("lang") String lang,
                        d_2<? super a_2<PaymentMethodResponse>> cont
    );
    /**
     * This endpoint and the ones below it take their whole input as a single form object rather
     * than separate named strings.
     */
    @o_2("tripcancelbyprovider")
    @k_2("Content-Type:application/json;charset=UTF-8")
    Object cancelTrip(@cs.a_2 CancelTripForm cancelTripForm,
                        d_2<? super a_2<CancelTripResponse>> cont
    );

    @o_2("provider_createtrip")
    @k_2("Content-Type:application/json;charset=UTF-8")
    Object providerCreateTrip(@cs.a_2 ProviderCreateTripForm providerCreateTripForm,
                        d_2<? super a_2<ProviderCreateTripResponse>> cont
    );

    @o_2("check_user_wallet")
    @k_2("Content-Type:application/json;charset=UTF-8")
    Object checkUserWallet(@cs.a_2 CheckUserWalletForm cancelTripForm,
                        d_2<? super a_2<CheckUserWalletResponse>> cont
    );
}
