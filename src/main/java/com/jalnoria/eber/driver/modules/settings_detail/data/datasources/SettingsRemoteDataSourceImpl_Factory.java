/*
 * Dagger factory that builds the remote settings data source around the settings API. Every get()
 * asks the Provider for the API and wraps it in a new instance.
 */
package com.jalnoria.eber.driver.modules.settings_detail.data.datasources;

import com.jalnoria.eber.driver.modules.settings_detail.data.api.SettingsApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsRemoteDataSourceImpl_Factory implements Factory<SettingsRemoteDataSourceImpl> {
  private final Provider<SettingsApi> apiProvider;

  public SettingsRemoteDataSourceImpl_Factory(Provider<SettingsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsRemoteDataSourceImpl get() {
    // The API is looked up on each call, not at construction, so this factory can be built before
    // the API exists.
    return newInstance(apiProvider.get());
  }

  public static SettingsRemoteDataSourceImpl_Factory create(Provider<SettingsApi> apiProvider) {
    return new SettingsRemoteDataSourceImpl_Factory(apiProvider);
  }

  /**
   * Builds directly from an API instance the caller already has.
   */
  public static SettingsRemoteDataSourceImpl newInstance(SettingsApi api) {
    return new SettingsRemoteDataSourceImpl(api);
  }
}
