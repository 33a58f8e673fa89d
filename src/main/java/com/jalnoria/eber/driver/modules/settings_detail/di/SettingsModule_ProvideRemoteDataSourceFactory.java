/*
 * Supplies SettingsRemoteDataSource by passing a SettingsApi to
 * SettingsModule.provideRemoteDataSource. get resolves the api from its provider and then
 * delegates to the static method. Callers that already hold an api can use that static method
 * directly.
 */
package com.jalnoria.eber.driver.modules.settings_detail.di;

import com.jalnoria.eber.driver.modules.settings_detail.data.api.SettingsApi;
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideRemoteDataSourceFactory implements Factory<SettingsRemoteDataSource> {
  private final SettingsModule module;

  private final Provider<SettingsApi> apiProvider;

  public SettingsModule_ProvideRemoteDataSourceFactory(SettingsModule module,
      Provider<SettingsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsRemoteDataSource get() {
    // The api is resolved on every call, so any setup behind its provider runs again unless that
    // provider is scoped.
    return provideRemoteDataSource(module, apiProvider.get());
  }

  public static SettingsModule_ProvideRemoteDataSourceFactory create(SettingsModule module,
      Provider<SettingsApi> apiProvider) {
    return new SettingsModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  public static SettingsRemoteDataSource provideRemoteDataSource(SettingsModule instance,
      SettingsApi api) {
    // Rejects a null from the module method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(api));
  }
}
