/*
 * Supplies CancelTripUseCase to the Dagger graph by delegating to
 * PaymentMethodModule.provideCancelTripUseCase. get() resolves a PaymentMethodRemoteDataSource
 * from its provider first, then calls the static helper, which runs the module method and rejects
 * a null result.
 */
package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CancelTripUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodModule_ProvideCancelTripUseCaseFactory implements Factory<CancelTripUseCase> {
  /**
   * The module's provide method runs on each get(); this factory holds no result of its own.
   */
  private final PaymentMethodModule module;

  private final Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider;

  public PaymentMethodModule_ProvideCancelTripUseCaseFactory(PaymentMethodModule module,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static PaymentMethodModule_ProvideCancelTripUseCaseFactory create(
      PaymentMethodModule module,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentMethodModule_ProvideCancelTripUseCaseFactory(module, remoteDataSourceProvider);
  }

  public static CancelTripUseCase provideCancelTripUseCase(PaymentMethodModule instance,
      PaymentMethodRemoteDataSource remoteDataSource) {
    // checkNotNullFromProvides throws if the module returns null, so an injected CancelTripUseCase
    // is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideCancelTripUseCase(remoteDataSource));
  }

  @Override
  public CancelTripUseCase get() {
    return provideCancelTripUseCase(module, remoteDataSourceProvider.get());
  }
}
