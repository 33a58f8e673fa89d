/*
 * Supplies SettingsRcvUseCase instances by passing a resolved AuthDocumentRemoteDataSource to
 * AuthDocumentsModule.providesSettingsRcvUseCase. create and the constructor only capture the
 * module and the provider. The actual build happens in the static method that get() calls.
 */
package com.jalnoria.eber.driver.modules.auth_document.di;

import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.SettingsRcvUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthDocumentsModule_ProvidesSettingsRcvUseCaseFactory implements Factory<SettingsRcvUseCase> {
  private final AuthDocumentsModule module;

  /**
   * Left unresolved until get(), so building this factory does not trigger creation of the data
   * source or the API beneath it.
   */
  private final Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider;

  public AuthDocumentsModule_ProvidesSettingsRcvUseCaseFactory(AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public SettingsRcvUseCase get() {
    // Each call resolves the provider and re-enters the module method.
    return providesSettingsRcvUseCase(module, remoteDataSourceProvider.get());
  }

  public static AuthDocumentsModule_ProvidesSettingsRcvUseCaseFactory create(
      AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    return new AuthDocumentsModule_ProvidesSettingsRcvUseCaseFactory(module, remoteDataSourceProvider);
  }

  public static SettingsRcvUseCase providesSettingsRcvUseCase(AuthDocumentsModule instance,
      AuthDocumentRemoteDataSource remoteDataSource) {
    // A null from providesSettingsRcvUseCase causes a NullPointerException here rather than a null
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.providesSettingsRcvUseCase(remoteDataSource));
  }
}
