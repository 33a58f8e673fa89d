/*
 * Declares the four remote calls the payment-method feature uses: loading payment methods,
 * cancelling a trip, creating a trip from the provider side and checking a user's wallet.
 */
package com.jalnoria.eber.driver.modules.payment_method.data.ports;

import com.jalnoria.eber.driver.modules.payment_method.data.models.CancelTripResponse;
import com.jalnoria.eber.driver.modules.payment_method.data.models.CheckUserWalletResponse;
import com.jalnoria.eber.driver.modules.payment_method.data.models.PaymentMethodResponse;
import com.jalnoria.eber.driver.modules.payment_method.data.models.ProviderCreateTripResponse;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CancelTripForm;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CheckUserWalletForm;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.PaymentMethodForm;
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.ProviderCreateTripForm;

import app.media.Result;

import kotlinx.coroutines.flow.Flow;

/**
 * Contract between the payment-method use cases and the network layer. Each call returns its
 * response wrapped in Result inside Flow.
 */
public interface PaymentMethodRemoteDataSource {
    /**
     * Only this call takes the token and provider id as separate arguments next to its form; the
     * other three pass a single form object.
     */
    Flow<Result<PaymentMethodResponse>> paymentMethod(String token,PaymentMethodForm paymentMethodForm,String providerId);
    Flow<Result<CancelTripResponse>> cancelTrip(CancelTripForm cancelTripForm);
    Flow<Result<ProviderCreateTripResponse>> providerCreateTrip(ProviderCreateTripForm providerCreateTripForm);
    Flow<Result<CheckUserWalletResponse>> checkUserWallet(CheckUserWalletForm cancelTripForm);
}
