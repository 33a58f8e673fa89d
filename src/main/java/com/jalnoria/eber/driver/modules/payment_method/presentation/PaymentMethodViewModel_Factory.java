/*
 * Builds PaymentMethodViewModel instances for Dagger from four use-case providers. The constructor
 * or create only stores the providers. Each get call pulls whatever instance each provider
 * supplies and passes them to newInstance, which calls the view model constructor in a fixed
 * order.
 */
package com.jalnoria.eber.driver.modules.payment_method.presentation;

import com.jalnoria.eber.driver.modules.payment_method.domain.port.CancelTripUseCase;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CheckUserWalletUseCase;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.PaymentMethodUseCase;
import com.jalnoria.eber.driver.modules.payment_method.domain.port.ProviderCreateTripUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentMethodViewModel_Factory implements Factory<PaymentMethodViewModel> {
  private final Provider<PaymentMethodUseCase> paymentMethodUseCaseProvider;

  private final Provider<CheckUserWalletUseCase> checkUserWalletUseCaseProvider;

  /**
   * Holds the ProviderCreateTripUseCase supplier; get passes its value as the third view model
   * argument.
   */
  private final Provider<ProviderCreateTripUseCase> providerCreateTripFormProvider;

  private final Provider<CancelTripUseCase> cancelTripUseCaseProvider;

  public PaymentMethodViewModel_Factory(
      Provider<PaymentMethodUseCase> paymentMethodUseCaseProvider,
      Provider<CheckUserWalletUseCase> checkUserWalletUseCaseProvider,
      Provider<ProviderCreateTripUseCase> providerCreateTripFormProvider,
      Provider<CancelTripUseCase> cancelTripUseCaseProvider) {
    this.paymentMethodUseCaseProvider = paymentMethodUseCaseProvider;
    this.checkUserWalletUseCaseProvider = checkUserWalletUseCaseProvider;
    this.providerCreateTripFormProvider = providerCreateTripFormProvider;
    this.cancelTripUseCaseProvider = cancelTripUseCaseProvider;
  }

  @Override
  public PaymentMethodViewModel get() {
    // Providers are resolved on every call, not at construction, so dependency lookup is deferred
    // until here and each call returns a new view model.
    return newInstance(paymentMethodUseCaseProvider.get(), checkUserWalletUseCaseProvider.get(), providerCreateTripFormProvider.get(), cancelTripUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor that only stores the providers and resolves nothing yet.
   */
  public static PaymentMethodViewModel_Factory create(
      Provider<PaymentMethodUseCase> paymentMethodUseCaseProvider,
      Provider<CheckUserWalletUseCase> checkUserWalletUseCaseProvider,
      Provider<ProviderCreateTripUseCase> providerCreateTripFormProvider,
      Provider<CancelTripUseCase> cancelTripUseCaseProvider) {
    return new PaymentMethodViewModel_Factory(paymentMethodUseCaseProvider, checkUserWalletUseCaseProvider, providerCreateTripFormProvider, cancelTripUseCaseProvider);
  }

  /**
   * Arguments reach the PaymentMethodViewModel constructor in this order: payment method, wallet
   * check, trip creation, trip cancel.
   */
  public static PaymentMethodViewModel newInstance(PaymentMethodUseCase paymentMethodUseCase,
      CheckUserWalletUseCase checkUserWalletUseCase,
      ProviderCreateTripUseCase providerCreateTripUseCase,
      CancelTripUseCase cancelTripUseCase) {
    return new PaymentMethodViewModel(paymentMethodUseCase, checkUserWalletUseCase, providerCreateTripUseCase, cancelTripUseCase);
  }
}
