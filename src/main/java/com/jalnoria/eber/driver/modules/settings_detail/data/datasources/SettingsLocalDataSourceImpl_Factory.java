/*
 * Dagger factory that builds the local settings data source. Its one dependency is the preference
 * helper, fetched from a Provider on each get(), so each call builds a new data source around
 * whichever helper that Provider returns.
 */
package com.jalnoria.eber.driver.modules.settings_detail.data.datasources;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.media.PreferenceHelper;

public final class SettingsLocalDataSourceImpl_Factory implements Factory<SettingsLocalDataSourceImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SettingsLocalDataSourceImpl_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SettingsLocalDataSourceImpl get() {
    // Whether the helper is shared between data sources is decided by how its Provider is scoped.
    return newInstance(preferenceHelperProvider.get());
  }

  public static SettingsLocalDataSourceImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SettingsLocalDataSourceImpl_Factory(preferenceHelperProvider);
  }

  /**
   * The static path creates the data source from a helper the caller already holds, skipping the
   * Provider.
   */
  public static SettingsLocalDataSourceImpl newInstance(PreferenceHelper preferenceHelper) {
    return new SettingsLocalDataSourceImpl(preferenceHelper);
  }
}
