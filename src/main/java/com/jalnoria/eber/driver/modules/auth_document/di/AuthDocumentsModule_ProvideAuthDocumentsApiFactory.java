/*
 * Supplies an AuthDocumentsApi to Dagger by asking AuthDocumentsModule to build it from a Retrofit
 * instance. The static create builds the factory from its two dependencies. get() routes through
 * the static provideAuthDocumentsApi.
 */
package com.jalnoria.eber.driver.modules.auth_document.di;

import com.jalnoria.eber.driver.modules.auth_document.data.api.AuthDocumentsApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthDocumentsModule_ProvideAuthDocumentsApiFactory implements Factory<AuthDocumentsApi> {
  private final AuthDocumentsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthDocumentsModule_ProvideAuthDocumentsApiFactory(AuthDocumentsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthDocumentsApi get() {
    // Retrofit is pulled from its provider at call time rather than in the constructor, and the
    // module method runs again on every get().
    return provideAuthDocumentsApi(module, retrofitProvider.get());
  }

  public static AuthDocumentsModule_ProvideAuthDocumentsApiFactory create(AuthDocumentsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthDocumentsModule_ProvideAuthDocumentsApiFactory(module, retrofitProvider);
  }

  public static AuthDocumentsApi provideAuthDocumentsApi(AuthDocumentsModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null API fails here instead of later at a call site.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthDocumentsApi(retrofit));
  }
}
