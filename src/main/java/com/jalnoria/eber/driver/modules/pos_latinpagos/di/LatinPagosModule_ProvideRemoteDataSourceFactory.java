/*
 * Dagger factory that turns the API into a remote data source through the module. The module
 * method's declared return type is the interface, so anything injected through this binding
 * depends on the interface rather than on the implementation class.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.di;

import com.jalnoria.eber.driver.modules.pos_latinpagos.data.api.LatinPagosApi;
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.datasources.LatinPagosRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LatinPagosModule_ProvideRemoteDataSourceFactory implements Factory<LatinPagosRemoteDataSource> {
  private final LatinPagosModule module;

  private final Provider<LatinPagosApi> apiProvider;

  public LatinPagosModule_ProvideRemoteDataSourceFactory(LatinPagosModule module,
      Provider<LatinPagosApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LatinPagosRemoteDataSource get() {
    // A fresh API is requested from the Provider on every call before the module wraps it.
    return provideRemoteDataSource(module, apiProvider.get());
  }

  public static LatinPagosModule_ProvideRemoteDataSourceFactory create(LatinPagosModule module,
      Provider<LatinPagosApi> apiProvider) {
    return new LatinPagosModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  public static LatinPagosRemoteDataSource provideRemoteDataSource(LatinPagosModule instance,
      LatinPagosApi api) {
    // The module's result is checked for null before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(api));
  }
}
