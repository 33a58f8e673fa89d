/*
 * Supplies the PosApi to Dagger. get takes a Retrofit instance from its provider and passes it to
 * PosModule.providePosApi, so the API object reflects whatever Retrofit configuration that
 * provider yields.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.di;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.api.PosApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PosModule_ProvidePosApiFactory implements Factory<PosApi> {
  private final PosModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PosModule_ProvidePosApiFactory(PosModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PosApi get() {
    return providePosApi(module, retrofitProvider.get());
  }

  public static PosModule_ProvidePosApiFactory create(PosModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PosModule_ProvidePosApiFactory(module, retrofitProvider);
  }

  public static PosApi providePosApi(PosModule instance, Retrofit retrofit) {
    // A null PosApi from the module raises a NullPointerException here rather than a failure on
    // the first remote call.
    return Preconditions.checkNotNullFromProvides(instance.providePosApi(retrofit));
  }
}
