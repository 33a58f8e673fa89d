/*
 * Provides UploadVehicleDocumentUseCase by passing a resolved AuthDocumentRemoteDataSource to the
 * module method providesUploadVehicleDocument. The static method carries that same module-method
 * name, without a UseCase suffix. get() resolves the provider and delegates to it on every call.
 */
package com.jalnoria.eber.driver.modules.auth_document.di;

import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadVehicleDocumentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthDocumentsModule_ProvidesUploadVehicleDocumentFactory implements Factory<UploadVehicleDocumentUseCase> {
  private final AuthDocumentsModule module;

  /**
   * Resolved only inside get(); the constructor just stores it alongside the module.
   */
  private final Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider;

  public AuthDocumentsModule_ProvidesUploadVehicleDocumentFactory(AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public UploadVehicleDocumentUseCase get() {
    // Each call yields whatever the module method returns for the freshly resolved data source;
    // this class does no caching.
    return providesUploadVehicleDocument(module, remoteDataSourceProvider.get());
  }

  public static AuthDocumentsModule_ProvidesUploadVehicleDocumentFactory create(
      AuthDocumentsModule module,
      Provider<AuthDocumentRemoteDataSource> remoteDataSourceProvider) {
    return new AuthDocumentsModule_ProvidesUploadVehicleDocumentFactory(module, remoteDataSourceProvider);
  }

  public static UploadVehicleDocumentUseCase providesUploadVehicleDocument(
      AuthDocumentsModule instance, AuthDocumentRemoteDataSource remoteDataSource) {
    // A null result from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUploadVehicleDocument(remoteDataSource));
  }
}
