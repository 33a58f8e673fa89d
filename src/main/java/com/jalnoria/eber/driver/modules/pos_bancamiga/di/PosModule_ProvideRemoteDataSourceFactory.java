/*
 * Supplies the PosRemoteDataSource port through PosModule.provideRemoteDataSource, feeding it the
 * PosApi from the stored provider. Its input type is the one PosModule_ProvidePosApiFactory
 * produces, and its output type is the one the three use case factories take.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.di;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.api.PosApi;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.ports.PosRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PosModule_ProvideRemoteDataSourceFactory implements Factory<PosRemoteDataSource> {
  private final PosModule module;

  private final Provider<PosApi> apiProvider;

  public PosModule_ProvideRemoteDataSourceFactory(PosModule module,
      Provider<PosApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PosRemoteDataSource get() {
    return provideRemoteDataSource(module, apiProvider.get());
  }

  public static PosModule_ProvideRemoteDataSourceFactory create(PosModule module,
      Provider<PosApi> apiProvider) {
    return new PosModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  public static PosRemoteDataSource provideRemoteDataSource(PosModule instance, PosApi api) {
    // The module method chooses the implementation, and the null check turns a null return into an
    // immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(api));
  }
}
