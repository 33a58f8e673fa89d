/*
 * Dagger factory that builds the remote data source implementation from its API dependency. get()
 * asks the Provider for the API on every call, so each call builds a new instance.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.data.datasources;

import com.jalnoria.eber.driver.modules.pos_latinpagos.data.api.LatinPagosApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LatinPagosRemoteDataSourceImpl_Factory implements Factory<LatinPagosRemoteDataSourceImpl> {
  private final Provider<LatinPagosApi> apiProvider;

  public LatinPagosRemoteDataSourceImpl_Factory(Provider<LatinPagosApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LatinPagosRemoteDataSourceImpl get() {
    // Whether the API object is shared or new each time depends only on how apiProvider is scoped.
    return newInstance(apiProvider.get());
  }

  public static LatinPagosRemoteDataSourceImpl_Factory create(Provider<LatinPagosApi> apiProvider) {
    return new LatinPagosRemoteDataSourceImpl_Factory(apiProvider);
  }

  /**
   * Lets a caller that already has an API instance skip the Provider lookup.
   */
  public static LatinPagosRemoteDataSourceImpl newInstance(LatinPagosApi api) {
    return new LatinPagosRemoteDataSourceImpl(api);
  }
}
