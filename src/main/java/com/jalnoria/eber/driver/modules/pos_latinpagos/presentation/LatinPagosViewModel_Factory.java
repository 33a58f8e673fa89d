/*
 * Dagger factory that creates the view model with its registration use case. Each get() pulls the
 * use case from its Provider, so every view model built this way receives whatever instance that
 * provider yields.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.presentation;

import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.use_cases.RegisterPosTransactionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LatinPagosViewModel_Factory implements Factory<LatinPagosViewModel> {
  private final Provider<RegisterPosTransactionUseCase> registerPosTransactionUseCaseProvider;

  public LatinPagosViewModel_Factory(
      Provider<RegisterPosTransactionUseCase> registerPosTransactionUseCaseProvider) {
    this.registerPosTransactionUseCaseProvider = registerPosTransactionUseCaseProvider;
  }

  @Override
  public LatinPagosViewModel get() {
    // The use case is resolved here, at creation time, so the view model holds it for its whole
    // lifetime.
    return newInstance(registerPosTransactionUseCaseProvider.get());
  }

  public static LatinPagosViewModel_Factory create(
      Provider<RegisterPosTransactionUseCase> registerPosTransactionUseCaseProvider) {
    return new LatinPagosViewModel_Factory(registerPosTransactionUseCaseProvider);
  }

  public static LatinPagosViewModel newInstance(
      RegisterPosTransactionUseCase registerPosTransactionUseCase) {
    // The static path builds the view model directly from a use case already in hand, with no
    // Provider involved.
    return new LatinPagosViewModel(registerPosTransactionUseCase);
  }
}
