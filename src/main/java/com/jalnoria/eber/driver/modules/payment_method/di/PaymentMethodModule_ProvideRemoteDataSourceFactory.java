package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.api.PaymentMethodApi;
import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource;

import sl.a_2;

import xj.e_2;
import xj.h_2;

/**
 * Middle link of the chain: it needs a PaymentMethodApi and produces the
 * PaymentMethodRemoteDataSource that every payment-method use-case factory depends on.
 */
public final class PaymentMethodModule_ProvideRemoteDataSourceFactory implements e_2<PaymentMethodRemoteDataSource> {
  private final PaymentMethodModule module;

  private final a_2<PaymentMethodApi> apiProvider;

  public PaymentMethodModule_ProvideRemoteDataSourceFactory(PaymentMethodModule module,
      a_2<PaymentMethodApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static PaymentMethodModule_ProvideRemoteDataSourceFactory create(
      PaymentMethodModule module, a_2<PaymentMethodApi> apiProvider) {
    return new PaymentMethodModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  public static PaymentMethodRemoteDataSource provideRemoteDataSource(PaymentMethodModule instance,
      PaymentMethodApi api) {
    return h_2.d(instance.provideRemoteDataSource(api));
  }

  @Override
  public PaymentMethodRemoteDataSource get() {
    // The API is resolved on each call, so the data source is only as shared as the API provider
    // makes it.
    return provideRemoteDataSource(module, apiProvider.get());
  }
}
