/*
 * Supplies ProviderCreateTripUseCase to Dagger, built by PaymentMethodModule from a
 * PaymentMethodRemoteDataSource. Construction is lazy: create() just stores the module and
 * provider, and get() resolves the data source and then asks the module for the use case.
 */
package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.ProviderCreateTripUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory implements Factory<ProviderCreateTripUseCase> {
  private final PaymentMethodModule module;

  /**
   * Kept as a Provider rather than a resolved value so the data source is looked up only when
   * get() runs.
   */
  private final Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider;

  public PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory(PaymentMethodModule module,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory create(
      PaymentMethodModule module,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentMethodModule_ProvideProviderCreateTripUseCaseFactory(module, remoteDataSourceProvider);
  }

  public static ProviderCreateTripUseCase provideProviderCreateTripUseCase(
      PaymentMethodModule instance, PaymentMethodRemoteDataSource remoteDataSource) {
    // The module creates the use case here, and its result goes through Preconditions.checkNotNullFromProvides before it reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideProviderCreateTripUseCase(remoteDataSource));
  }

  @Override
  public ProviderCreateTripUseCase get() {
    // The data source is resolved before the module method is called, so a failure in building it
    // surfaces here before any use case is created.
    return provideProviderCreateTripUseCase(module, remoteDataSourceProvider.get());
  }
}
