/*
 * Dagger factory that turns a Retrofit instance into the API interface. It does this by calling
 * the module's provider method. The module instance and the Retrofit Provider are fixed at
 * construction, and each get() resolves a Retrofit and delegates.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.di;

import com.jalnoria.eber.driver.modules.pos_latinpagos.data.api.LatinPagosApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LatinPagosModule_ProvideLatinPagosApiFactory implements Factory<LatinPagosApi> {
  /**
   * Kept because the module's provide method is an instance method, so it needs a receiver.
   */
  private final LatinPagosModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LatinPagosModule_ProvideLatinPagosApiFactory(LatinPagosModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LatinPagosApi get() {
    return provideLatinPagosApi(module, retrofitProvider.get());
  }

  public static LatinPagosModule_ProvideLatinPagosApiFactory create(LatinPagosModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LatinPagosModule_ProvideLatinPagosApiFactory(module, retrofitProvider);
  }

  public static LatinPagosApi provideLatinPagosApi(LatinPagosModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNullFromProvides throws at this point, so the null never
    // reaches the class being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLatinPagosApi(retrofit));
  }
}
