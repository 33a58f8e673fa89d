/*
 * Supplies the GetSettingsDetailUseCase binding through
 * SettingsModule.provideSettingsDetailUseCase. The use case depends only on a SettingsRepository,
 * which is requested from its provider when get runs. The module method alone picks the concrete
 * use case type.
 */
package com.jalnoria.eber.driver.modules.settings_detail.di;

import com.jalnoria.eber.driver.modules.settings_detail.domain.port.GetSettingsDetailUseCase;
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.SettingsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsDetailUseCaseFactory implements Factory<GetSettingsDetailUseCase> {
  private final SettingsModule module;

  private final Provider<SettingsRepository> repositoryProvider;

  public SettingsModule_ProvideSettingsDetailUseCaseFactory(SettingsModule module,
      Provider<SettingsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSettingsDetailUseCase get() {
    // The repository is resolved before the module method is invoked, so a failure while building
    // the repository stops the use case from being created.
    return provideSettingsDetailUseCase(module, repositoryProvider.get());
  }

  public static SettingsModule_ProvideSettingsDetailUseCaseFactory create(SettingsModule module,
      Provider<SettingsRepository> repositoryProvider) {
    return new SettingsModule_ProvideSettingsDetailUseCaseFactory(module, repositoryProvider);
  }

  public static GetSettingsDetailUseCase provideSettingsDetailUseCase(SettingsModule instance,
      SettingsRepository repository) {
    // checkNotNullFromProvides turns a null result from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsDetailUseCase(repository));
  }
}
