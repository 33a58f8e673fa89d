/*
 * Builds PosRemoteDataSourceImpl objects for Dagger. get reads a PosApi from the stored provider
 * and passes it to newInstance, which calls the constructor, so each get returns a new data
 * source.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.data.datasources;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.api.PosApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PosRemoteDataSourceImpl_Factory implements Factory<PosRemoteDataSourceImpl> {
  private final Provider<PosApi> apiProvider;

  public PosRemoteDataSourceImpl_Factory(Provider<PosApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PosRemoteDataSourceImpl get() {
    // The provider is read here and not in the constructor, so the PosApi is resolved only when a
    // data source is requested.
    return newInstance(apiProvider.get());
  }

  public static PosRemoteDataSourceImpl_Factory create(Provider<PosApi> apiProvider) {
    return new PosRemoteDataSourceImpl_Factory(apiProvider);
  }

  public static PosRemoteDataSourceImpl newInstance(PosApi api) {
    return new PosRemoteDataSourceImpl(api);
  }
}
