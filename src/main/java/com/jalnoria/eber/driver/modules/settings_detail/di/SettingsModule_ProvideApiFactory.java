/*
 * Supplies the SettingsApi binding by passing a Retrofit instance to SettingsModule.provideApi.
 * The Retrofit instance is requested from its provider only when get runs. get and outside callers
 * share the static provideApi, which rejects a null result.
 */
package com.jalnoria.eber.driver.modules.settings_detail.di;

import com.jalnoria.eber.driver.modules.settings_detail.data.api.SettingsApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideApiFactory implements Factory<SettingsApi> {
  private final SettingsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsModule_ProvideApiFactory(SettingsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsApi get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static SettingsModule_ProvideApiFactory create(SettingsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static SettingsApi provideApi(SettingsModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null api is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
