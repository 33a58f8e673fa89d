package com.jalnoria.eber.driver.modules.payment_method.presentation.view;

/**
 * Hilt injector for {@link PaymentDialog}.
 */
public interface PaymentDialog_GeneratedInjector {
  /**
   * Hilt_PaymentDialog casts its component to this type to inject the dialog.
   */
  void injectPaymentDialog(PaymentDialog fragment);
}
