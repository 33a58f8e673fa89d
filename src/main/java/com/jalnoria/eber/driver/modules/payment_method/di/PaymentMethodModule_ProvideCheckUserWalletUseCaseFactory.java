/*
 * Supplies CheckUserWalletUseCase to Dagger: get() pulls a PaymentMethodRemoteDataSource from its
 * provider, then hands it and the stored module to the static provide helper. The constructor and
 * create() only record the module and provider, so no use case exists until get() runs.
 */
package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CheckUserWalletUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodModule_ProvideCheckUserWalletUseCaseFactory implements Factory<CheckUserWalletUseCase> {
  private final PaymentMethodModule module;

  /**
   * Read on every get(), so whatever instance policy this provider follows carries through to the
   * use case's dependency.
   */
  private final Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider;

  public PaymentMethodModule_ProvideCheckUserWalletUseCaseFactory(PaymentMethodModule module,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static PaymentMethodModule_ProvideCheckUserWalletUseCaseFactory create(
      PaymentMethodModule module,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentMethodModule_ProvideCheckUserWalletUseCaseFactory(module, remoteDataSourceProvider);
  }

  /**
   * Static so callers that already hold a module and a data source can build the use case without
   * a factory or Provider.
   */
  public static CheckUserWalletUseCase provideCheckUserWalletUseCase(PaymentMethodModule instance,
      PaymentMethodRemoteDataSource remoteDataSource) {
    // The module's provide method runs on every call, and its result passes through Preconditions.checkNotNullFromProvides before
    // it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckUserWalletUseCase(remoteDataSource));
  }

  @Override
  public CheckUserWalletUseCase get() {
    return provideCheckUserWalletUseCase(module, remoteDataSourceProvider.get());
  }
}
