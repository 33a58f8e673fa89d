/*
 * Creates a CheckPolicyFromSvUseCase through the module's providesCheckPolicyFromSvUseCase,
 * feeding it a remote data source resolved at request time. Construction only stores the module
 * and the provider. No use case exists until get() or the static method runs.
 */
package com.jalnoria.eber.driver.modules.auth_document.di;

import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.CheckPolicyFromSvUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthDocumentsModule_ProvidesCheckPolicyFromSvUseCaseFactory implements Factory<CheckPolicyFromSvUseCase> {
  private final AuthDocumentsModule module;

  /**
   * Queried once per get() call, so two get() calls ask this provider twice.
   */
  private final Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider;

  public AuthDocumentsModule_ProvidesCheckPolicyFromSvUseCaseFactory(AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public CheckPolicyFromSvUseCase get() {
    // The module method is invoked anew on each call; any caching has to come from a scoping
    // wrapper around this factory.
    return providesCheckPolicyFromSvUseCase(module, remoteDataSourceProvider.get());
  }

  public static AuthDocumentsModule_ProvidesCheckPolicyFromSvUseCaseFactory create(
      AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    return new AuthDocumentsModule_ProvidesCheckPolicyFromSvUseCaseFactory(module, remoteDataSourceProvider);
  }

  public static CheckPolicyFromSvUseCase providesCheckPolicyFromSvUseCase(
      AuthDocumentsModule instance, AuthDocumentRemoteDataSource remoteDataSource) {
    // checkNotNullFromProvides turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCheckPolicyFromSvUseCase(remoteDataSource));
  }
}
