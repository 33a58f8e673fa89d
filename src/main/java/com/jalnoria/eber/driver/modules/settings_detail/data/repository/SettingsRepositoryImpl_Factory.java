/*
 * Builds SettingsRepositoryImpl for Dagger from one local and one remote data source. create only
 * wraps the two providers, so nothing is resolved until get runs. get then pulls an instance from
 * each provider and hands both to newInstance, which calls the constructor. Every get call
 * therefore builds a new repository object.
 */
package com.jalnoria.eber.driver.modules.settings_detail.data.repository;

import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsLocalDataSource;
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<SettingsLocalDataSource> localDataSourceProvider;

  private final Provider<SettingsRemoteDataSource> remoteDataSourceProvider;

  public SettingsRepositoryImpl_Factory(
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // Java evaluates arguments left to right, so the local source is requested before the remote
    // one, and a failure while resolving the local source surfaces first.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    return new SettingsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold both data sources.
   */
  public static SettingsRepositoryImpl newInstance(SettingsLocalDataSource localDataSource,
      SettingsRemoteDataSource remoteDataSource) {
    return new SettingsRepositoryImpl(localDataSource, remoteDataSource);
  }
}
