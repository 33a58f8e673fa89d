/*
 * Builds PosViewModel from three use cases: notify, change payment method and check payment. get
 * resolves each one from its provider in that order and passes them to newInstance, which calls
 * the PosViewModel constructor, so each get yields a distinct view model. The three use case types
 * match the ones returned by the PosModule use case factories. The providers are stored unchanged
 * and are only read inside get.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.presentation;

import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.ChangePaymentMethodUseCase;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.NotifyPaymentUseCase;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases.CheckPaymentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PosViewModel_Factory implements Factory<PosViewModel> {
  private final Provider<NotifyPaymentUseCase> notifyPaymentUseCaseProvider;

  private final Provider<ChangePaymentMethodUseCase> changePaymentMethodUseCaseProvider;

  private final Provider<CheckPaymentUseCase> checkPaymentUseCaseProvider;

  public PosViewModel_Factory(Provider<NotifyPaymentUseCase> notifyPaymentUseCaseProvider,
      Provider<ChangePaymentMethodUseCase> changePaymentMethodUseCaseProvider,
      Provider<CheckPaymentUseCase> checkPaymentUseCaseProvider) {
    this.notifyPaymentUseCaseProvider = notifyPaymentUseCaseProvider;
    this.changePaymentMethodUseCaseProvider = changePaymentMethodUseCaseProvider;
    this.checkPaymentUseCaseProvider = checkPaymentUseCaseProvider;
  }

  @Override
  public PosViewModel get() {
    // Providers are resolved in constructor-argument order, so any reordering here has to stay
    // aligned with the PosViewModel constructor's parameter list.
    return newInstance(notifyPaymentUseCaseProvider.get(), changePaymentMethodUseCaseProvider.get(), checkPaymentUseCaseProvider.get());
  }

  public static PosViewModel_Factory create(
      Provider<NotifyPaymentUseCase> notifyPaymentUseCaseProvider,
      Provider<ChangePaymentMethodUseCase> changePaymentMethodUseCaseProvider,
      Provider<CheckPaymentUseCase> checkPaymentUseCaseProvider) {
    return new PosViewModel_Factory(notifyPaymentUseCaseProvider, changePaymentMethodUseCaseProvider, checkPaymentUseCaseProvider);
  }

  /**
   * Lets callers that already hold the three use cases build a view model without going through
   * providers.
   */
  public static PosViewModel newInstance(NotifyPaymentUseCase notifyPaymentUseCase,
      ChangePaymentMethodUseCase changePaymentMethodUseCase,
      CheckPaymentUseCase checkPaymentUseCase) {
    return new PosViewModel(notifyPaymentUseCase, changePaymentMethodUseCase, checkPaymentUseCase);
  }
}
