/*
 * Builds LocalDataSourceImpl for Dagger: get() asks the PreferenceHelper provider for its current
 * value and hands it to newInstance, which calls the constructor directly, while create() only
 * wraps the provider.
 */
package com.jalnoria.eber.driver.modules.local_data;

import app.media.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalDataSourceImpl_Factory implements Factory<LocalDataSourceImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LocalDataSourceImpl_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static LocalDataSourceImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LocalDataSourceImpl_Factory(preferenceHelperProvider);
  }

  public static LocalDataSourceImpl newInstance(PreferenceHelper preferenceHelper) {
    return new LocalDataSourceImpl(preferenceHelper);
  }

  @Override
  public LocalDataSourceImpl get() {
    // Nothing is cached here, so two get() calls return two distinct LocalDataSourceImpl objects.
    return newInstance(preferenceHelperProvider.get());
  }
}
