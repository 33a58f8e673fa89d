/*
 * Builds a GetDocumentsUseCase for Dagger by resolving an AuthDocumentRemoteDataSource and passing
 * it to AuthDocumentsModule.provideGetDocumentsUseCase. The module instance is kept for the
 * factory's lifetime. The data source is requested from its provider on each get().
 */
package com.jalnoria.eber.driver.modules.auth_document.di;

import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.GetDocumentsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthDocumentsModule_ProvideGetDocumentsUseCaseFactory implements Factory<GetDocumentsUseCase> {
  private final AuthDocumentsModule module;

  /**
   * Kept as a Provider, not a resolved value, so the scoping of the data-source binding decides
   * whether successive use cases share one instance.
   */
  private final Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider;

  public AuthDocumentsModule_ProvideGetDocumentsUseCaseFactory(AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public GetDocumentsUseCase get() {
    // Delegates to the public static method, so Dagger and any direct caller use the same
    // construction path.
    return provideGetDocumentsUseCase(module, remoteDataSourceProvider.get());
  }

  public static AuthDocumentsModule_ProvideGetDocumentsUseCaseFactory create(
      AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    return new AuthDocumentsModule_ProvideGetDocumentsUseCaseFactory(module, remoteDataSourceProvider);
  }

  public static GetDocumentsUseCase provideGetDocumentsUseCase(AuthDocumentsModule instance,
      AuthDocumentRemoteDataSource remoteDataSource) {
    // A null return from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDocumentsUseCase(remoteDataSource));
  }
}
