/*
 * Wraps a PaymentMethodApi into a PaymentMethodRemoteDataSource through
 * PaymentMethodModule.provideRemoteDataSource. It sits between the API factory, whose output type
 * it consumes, and the use case factories, whose input type it produces.
 */
package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.api.PaymentMethodApi;
import com.jalnoria.eber.driver.modules.payment_method.data.ports.PaymentMethodRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodModule_ProvideRemoteDataSourceFactory implements Factory<PaymentMethodRemoteDataSource> {
  private final PaymentMethodModule module;

  private final Provider<PaymentMethodApi> apiProvider;

  public PaymentMethodModule_ProvideRemoteDataSourceFactory(PaymentMethodModule module,
      Provider<PaymentMethodApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static PaymentMethodModule_ProvideRemoteDataSourceFactory create(
      PaymentMethodModule module, Provider<PaymentMethodApi> apiProvider) {
    return new PaymentMethodModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  public static PaymentMethodRemoteDataSource provideRemoteDataSource(PaymentMethodModule instance,
      PaymentMethodApi api) {
    // Rejects a null from the module, so use case factories receiving this data source never see
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(api));
  }

  @Override
  public PaymentMethodRemoteDataSource get() {
    // Each call asks the API provider again; this factory caches neither the API nor the data
    // source.
    return provideRemoteDataSource(module, apiProvider.get());
  }
}
