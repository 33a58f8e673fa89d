package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.api.PaymentMethodApi;

import retrofit2.Retrofit;

import sl.a_2;

import xj.e_2;
import xj.h_2;

/**
 * First link of the payment-method chain: turns the injected Retrofit into a PaymentMethodApi,
 * which the remote data source factory then consumes.
 */
public final class PaymentMethodModule_ProvidePaymentMethodApiFactory implements e_2<PaymentMethodApi> {
  private final PaymentMethodModule module;

  private final a_2<Retrofit> retrofitProvider;

  public PaymentMethodModule_ProvidePaymentMethodApiFactory(PaymentMethodModule module,
      a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PaymentMethodModule_ProvidePaymentMethodApiFactory create(PaymentMethodModule module,
      a_2<Retrofit> retrofitProvider) {
    return new PaymentMethodModule_ProvidePaymentMethodApiFactory(module, retrofitProvider);
  }

  public static PaymentMethodApi providePaymentMethodApi(PaymentMethodModule instance,
      Retrofit retrofit) {
    return h_2.d(instance.providePaymentMethodApi(retrofit));
  }

  @Override
  public PaymentMethodApi get() {
    // Retrofit is resolved from its provider on each call, so the API's lifetime follows that
    // provider's scoping.
    return providePaymentMethodApi(module, retrofitProvider.get());
  }
}
