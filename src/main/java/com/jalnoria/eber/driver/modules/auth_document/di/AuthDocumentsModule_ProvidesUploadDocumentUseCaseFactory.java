/*
 * Builds an UploadDocumentUseCase by giving AuthDocumentsModule.providesUploadDocumentUseCase an
 * AuthDocumentRemoteDataSource taken from its provider. The factory keeps no built instance. Each
 * get() resolves the provider and calls the module again.
 */
package com.jalnoria.eber.driver.modules.auth_document.di;

import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadDocumentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthDocumentsModule_ProvidesUploadDocumentUseCaseFactory implements Factory<UploadDocumentUseCase> {
  private final AuthDocumentsModule module;

  /**
   * The data source whose uploadDocuments operation takes a multipart file part and a map of form
   * fields.
   */
  private final Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider;

  public AuthDocumentsModule_ProvidesUploadDocumentUseCaseFactory(AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public UploadDocumentUseCase get() {
    // Goes through the public static method, so Dagger and direct callers share one path.
    return providesUploadDocumentUseCase(module, remoteDataSourceProvider.get());
  }

  public static AuthDocumentsModule_ProvidesUploadDocumentUseCaseFactory create(
      AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    return new AuthDocumentsModule_ProvidesUploadDocumentUseCaseFactory(module, remoteDataSourceProvider);
  }

  public static UploadDocumentUseCase providesUploadDocumentUseCase(AuthDocumentsModule instance,
      AuthDocumentRemoteDataSource remoteDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // use case never leaves this factory.
    return Preconditions.checkNotNullFromProvides(instance.providesUploadDocumentUseCase(remoteDataSource));
  }
}
