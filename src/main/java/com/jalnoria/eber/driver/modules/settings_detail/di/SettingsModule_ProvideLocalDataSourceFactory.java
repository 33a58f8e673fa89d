/*
 * Supplies SettingsLocalDataSource by handing a PreferenceHelper to
 * SettingsModule.provideLocalDataSource. The module instance is kept as given and reused on every
 * call. The helper is requested from its provider again each time get runs.
 */
package com.jalnoria.eber.driver.modules.settings_detail.di;

import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsLocalDataSource;

import app.media.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideLocalDataSourceFactory implements Factory<SettingsLocalDataSource> {
  private final SettingsModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SettingsModule_ProvideLocalDataSourceFactory(SettingsModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SettingsLocalDataSource get() {
    // Whether this yields a fresh helper or a shared one is decided by the provider passed in, not
    // by this factory.
    return provideLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static SettingsModule_ProvideLocalDataSourceFactory create(SettingsModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SettingsModule_ProvideLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  public static SettingsLocalDataSource provideLocalDataSource(SettingsModule instance,
      PreferenceHelper preferenceHelper) {
    // A null returned by the module method fails here with a NullPointerException instead of
    // reaching the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataSource(preferenceHelper));
  }
}
