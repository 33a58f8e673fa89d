/*
 * Turns a Retrofit instance into a PaymentMethodApi through
 * PaymentMethodModule.providePaymentMethodApi. PaymentMethodApi is the input that both
 * PaymentMethodModule_ProvideRemoteDataSourceFactory and PaymentMethodDataSourceImpl_Factory take,
 * so this factory sits at the bottom of the chain shown here.
 */
package com.jalnoria.eber.driver.modules.payment_method.di;

import com.jalnoria.eber.driver.modules.payment_method.data.api.PaymentMethodApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodModule_ProvidePaymentMethodApiFactory implements Factory<PaymentMethodApi> {
  private final PaymentMethodModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PaymentMethodModule_ProvidePaymentMethodApiFactory(PaymentMethodModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PaymentMethodModule_ProvidePaymentMethodApiFactory create(PaymentMethodModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PaymentMethodModule_ProvidePaymentMethodApiFactory(module, retrofitProvider);
  }

  public static PaymentMethodApi providePaymentMethodApi(PaymentMethodModule instance,
      Retrofit retrofit) {
    // A null from the module ends in an exception here instead of an injected null API.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodApi(retrofit));
  }

  @Override
  public PaymentMethodApi get() {
    return providePaymentMethodApi(module, retrofitProvider.get());
  }
}
