/*
 * Builds AuthDocumentsDataSourceImpl objects from a Provider of AuthDocumentsApi for dependency
 * injection.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.datasources;

import com.jalnoria.eber.driver.modules.auth_document.data.api.AuthDocumentsApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthDocumentsDataSourceImpl_Factory implements Factory<AuthDocumentsDataSourceImpl> {
  private final Provider<AuthDocumentsApi> apiProvider;

  public AuthDocumentsDataSourceImpl_Factory(Provider<AuthDocumentsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Asks the provider for an api on every call and wraps it in a new data source, so instances are
   * not shared.
   */
  @Override
  public AuthDocumentsDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }

  public static AuthDocumentsDataSourceImpl_Factory create(Provider<AuthDocumentsApi> apiProvider) {
    return new AuthDocumentsDataSourceImpl_Factory(apiProvider);
  }

  /**
   * Creates the data source directly from a given api without going through a provider.
   */
  public static AuthDocumentsDataSourceImpl newInstance(AuthDocumentsApi api) {
    return new AuthDocumentsDataSourceImpl(api);
  }
}
