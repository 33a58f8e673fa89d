/*
 * Dagger factory that builds a LocalDataSource from LocalDataModule and a PreferenceHelper
 * provider. get() first pulls a PreferenceHelper, then passes it to the static
 * provideLocalDataSource, which throws instead of returning null through checkNotNullFromProvides.
 * No instance is cached here, so every get() asks both the provider and the module again.
 */
package com.jalnoria.eber.driver.modules.common;

import com.jalnoria.eber.driver.modules.local_data.LocalDataSource;

import app.media.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideLocalDataSourceFactory implements Factory<LocalDataSource> {
  private final LocalDataModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LocalDataModule_ProvideLocalDataSourceFactory(LocalDataModule module, Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public LocalDataSource get() {
    // The helper is fetched on each call, so the provider's binding decides whether it is shared.
    return provideLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static LocalDataModule_ProvideLocalDataSourceFactory create(LocalDataModule module, Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LocalDataModule_ProvideLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  public static LocalDataSource provideLocalDataSource(LocalDataModule instance, PreferenceHelper preferenceHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataSource(preferenceHelper));
  }
}
