/*
 * Builds SettingsViewModel from a GetSettingsDetailUseCase. get requests the use case from its
 * provider and passes it to newInstance, which calls the constructor. Each get call yields a
 * separate view model, so any reuse across screens has to come from the caller.
 */
package com.jalnoria.eber.driver.modules.settings_detail.presentation;

import com.jalnoria.eber.driver.modules.settings_detail.domain.port.GetSettingsDetailUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<GetSettingsDetailUseCase> getSettingsDetailUseCaseProvider;

  public SettingsViewModel_Factory(
      Provider<GetSettingsDetailUseCase> getSettingsDetailUseCaseProvider) {
    this.getSettingsDetailUseCaseProvider = getSettingsDetailUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The use case is resolved at view model creation time, not when the factory is built.
    return newInstance(getSettingsDetailUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<GetSettingsDetailUseCase> getSettingsDetailUseCaseProvider) {
    return new SettingsViewModel_Factory(getSettingsDetailUseCaseProvider);
  }

  public static SettingsViewModel newInstance(
      GetSettingsDetailUseCase getSettingsDetailUseCase) {
    return new SettingsViewModel(getSettingsDetailUseCase);
  }
}
