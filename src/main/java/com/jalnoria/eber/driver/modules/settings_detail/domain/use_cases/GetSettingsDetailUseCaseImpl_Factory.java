/*
 * Builds GetSettingsDetailUseCaseImpl from a single SettingsRepository. get requests the
 * repository from its provider and passes it to newInstance, which calls the constructor. A new
 * use case object results from every get call.
 */
package com.jalnoria.eber.driver.modules.settings_detail.domain.use_cases;

import com.jalnoria.eber.driver.modules.settings_detail.domain.port.SettingsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetSettingsDetailUseCaseImpl_Factory implements Factory<GetSettingsDetailUseCaseImpl> {
  private final Provider<SettingsRepository> repositoryProvider;

  public GetSettingsDetailUseCaseImpl_Factory(Provider<SettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSettingsDetailUseCaseImpl get() {
    // Each call asks the provider again, so repository sharing depends on how that provider is
    // scoped.
    return newInstance(repositoryProvider.get());
  }

  public static GetSettingsDetailUseCaseImpl_Factory create(
      Provider<SettingsRepository> repositoryProvider) {
    return new GetSettingsDetailUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already have a repository in hand.
   */
  public static GetSettingsDetailUseCaseImpl newInstance(SettingsRepository repository) {
    return new GetSettingsDetailUseCaseImpl(repository);
  }
}
