/*
 * Supplies the SettingsRepository interface binding through
 * SettingsModule.provideSettingsRepository, using a local and a remote data source. Unlike
 * SettingsRepositoryImpl_Factory, which always calls the SettingsRepositoryImpl constructor, this
 * factory lets the module method choose what to return. Both data sources are requested from their
 * providers, local first, each time get runs.
 */
package com.jalnoria.eber.driver.modules.settings_detail.di;

import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsLocalDataSource;
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsRemoteDataSource;
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.SettingsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final SettingsModule module;

  private final Provider<SettingsLocalDataSource> localDataSourceProvider;

  private final Provider<SettingsRemoteDataSource> remoteDataSourceProvider;

  /**
   * The constructor only stores the module and the two providers, so building this factory
   * resolves no data source.
   */
  public SettingsModule_ProvideSettingsRepositoryFactory(SettingsModule module,
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public SettingsRepository get() {
    // Argument order fixes the resolution order: the local source is requested first, then the
    // remote one.
    return provideSettingsRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static SettingsModule_ProvideSettingsRepositoryFactory create(SettingsModule module,
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    return new SettingsModule_ProvideSettingsRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static SettingsRepository provideSettingsRepository(SettingsModule instance,
      SettingsLocalDataSource localDataSource, SettingsRemoteDataSource remoteDataSource) {
    // Any null returned from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(localDataSource, remoteDataSource));
  }
}
