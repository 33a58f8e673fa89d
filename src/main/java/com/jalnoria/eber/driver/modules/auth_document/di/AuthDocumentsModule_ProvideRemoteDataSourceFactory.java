/*
 * Produces the AuthDocumentRemoteDataSource binding by handing an AuthDocumentsApi to
 * AuthDocumentsModule.provideRemoteDataSource. It consumes the API type and yields the data-source
 * type that the use-case factories in this package depend on.
 */
package com.jalnoria.eber.driver.modules.auth_document.di;

import com.jalnoria.eber.driver.modules.auth_document.data.api.AuthDocumentsApi;
import com.jalnoria.eber.driver.modules.auth_document.data.port.AuthDocumentRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthDocumentsModule_ProvideRemoteDataSourceFactory implements Factory<AuthDocumentRemoteDataSource> {
  private final AuthDocumentsModule module;

  /**
   * Stored unresolved; the constructor never calls get() on it.
   */
  private final Provider<AuthDocumentsApi> apiProvider;

  public AuthDocumentsModule_ProvideRemoteDataSourceFactory(AuthDocumentsModule module,
      Provider<AuthDocumentsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthDocumentRemoteDataSource get() {
    // The API is resolved only when a data source is requested, so creating this factory does not
    // build the API.
    return provideRemoteDataSource(module, apiProvider.get());
  }

  public static AuthDocumentsModule_ProvideRemoteDataSourceFactory create(
      AuthDocumentsModule module, Provider<AuthDocumentsApi> apiProvider) {
    return new AuthDocumentsModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  public static AuthDocumentRemoteDataSource provideRemoteDataSource(AuthDocumentsModule instance,
      AuthDocumentsApi api) {
    // Rejects a null data source with a NullPointerException before it can reach any use case.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(api));
  }
}
