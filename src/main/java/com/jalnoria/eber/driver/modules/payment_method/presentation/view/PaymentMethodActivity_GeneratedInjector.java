package com.jalnoria.eber.driver.modules.payment_method.presentation.view;

/**
 * Hilt injector for {@link PaymentMethodActivity}.
 */
public interface PaymentMethodActivity_GeneratedInjector {
  /**
   * Hilt_PaymentMethodActivity casts its component to this type to inject the activity.
   */
  void injectPaymentMethodActivity(PaymentMethodActivity activity);
}
