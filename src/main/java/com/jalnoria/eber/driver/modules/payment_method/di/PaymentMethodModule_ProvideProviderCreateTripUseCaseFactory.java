package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.ProviderCreateTripUseCase;

import sl.a_2;

import xj.e_2;
import xj.h_2;

/**
 * Supplies ProviderCreateTripUseCase from PaymentMethodModule, taking its
 * PaymentMethodRemoteDataSource from the injected provider like the other use-case factories.
 */
public final class PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory implements e_2<ProviderCreateTripUseCase> {
  private final PaymentMethodModule module;

  private final a_2<PaymentMethodRemoteDataSource> remoteDataSourceProvider;

  public PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory(PaymentMethodModule module,
      a_2<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory create(
      PaymentMethodModule module,
      a_2<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory(module, remoteDataSourceProvider);
  }

  public static ProviderCreateTripUseCase provideProviderCreateTripUseCase(
      PaymentMethodModule instance, PaymentMethodRemoteDataSource remoteDataSource) {
    // The module creates the use case here, and its result goes through h_2.d before it reaches
    // the caller.
    return h_2.d(instance.provideProviderCreateTripUseCase(remoteDataSource));
  }

  @Override
  public ProviderCreateTripUseCase get() {
    // Every get() repeats the data-source lookup and the module call, so nothing here guarantees a
    // single shared use case.
    return provideProviderCreateTripUseCase(module, remoteDataSourceProvider.get());
  }
}
