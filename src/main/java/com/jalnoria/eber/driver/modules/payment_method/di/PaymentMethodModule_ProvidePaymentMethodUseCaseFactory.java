package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.PaymentMethodUseCase;

import sl.a_2;

import xj.e_2;
import xj.h_2;

/**
 * Supplies PaymentMethodUseCase by delegating to PaymentMethodModule with a remote data source
 * resolved from the injected provider.
 */
public final class PaymentMethodModule_ProvidePaymentMethodUseCaseFactory implements e_2<PaymentMethodUseCase> {
  private final PaymentMethodModule module;

  private final a_2<PaymentMethodRemoteDataSource> remoteDataSourceProvider;

  public PaymentMethodModule_ProvidePaymentMethodUseCaseFactory(PaymentMethodModule module,
      a_2<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static PaymentMethodModule_ProvidePaymentMethodUseCaseFactory create(
      PaymentMethodModule module,
      a_2<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentMethodModule_ProvidePaymentMethodUseCaseFactory(module, remoteDataSourceProvider);
  }

  public static PaymentMethodUseCase providePaymentMethodUseCase(PaymentMethodModule instance,
      PaymentMethodRemoteDataSource remoteDataSource) {
    // Callable without a factory instance when the module and data source are already at hand.
    return h_2.d(instance.providePaymentMethodUseCase(remoteDataSource));
  }

  @Override
  public PaymentMethodUseCase get() {
    // Each call resolves the data source again and invokes the module method again, so any reuse
    // relies on the provider's own scoping.
    return providePaymentMethodUseCase(module, remoteDataSourceProvider.get());
  }
}
