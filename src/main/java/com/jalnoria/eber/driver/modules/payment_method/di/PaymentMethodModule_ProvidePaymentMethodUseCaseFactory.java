/*
 * Provides PaymentMethodUseCase by running PaymentMethodModule.providePaymentMethodUseCase on a
 * PaymentMethodRemoteDataSource fetched from its provider at each get(). It has the same shape as
 * the other use case factories in this package, differing only in the module method it calls and
 * the type it returns.
 */
package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.PaymentMethodUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodModule_ProvidePaymentMethodUseCaseFactory implements Factory<PaymentMethodUseCase> {
  private final PaymentMethodModule module;

  private final Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider;

  public PaymentMethodModule_ProvidePaymentMethodUseCaseFactory(PaymentMethodModule module,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static PaymentMethodModule_ProvidePaymentMethodUseCaseFactory create(
      PaymentMethodModule module,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentMethodModule_ProvidePaymentMethodUseCaseFactory(module, remoteDataSourceProvider);
  }

  public static PaymentMethodUseCase providePaymentMethodUseCase(PaymentMethodModule instance,
      PaymentMethodRemoteDataSource remoteDataSource) {
    // Because the module method runs per call and this class stores nothing, repeated get() calls
    // may yield distinct use cases unless the module itself returns a shared one.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodUseCase(remoteDataSource));
  }

  @Override
  public PaymentMethodUseCase get() {
    return providePaymentMethodUseCase(module, remoteDataSourceProvider.get());
  }
}
