/*
 * Holds the Hilt wiring for PaymentMethodViewModel: a binding from the view model to ViewModel and
 * a string key naming its class; neither holder can be instantiated.
 */
package com.jalnoria.eber.driver.modules.payment_method.presentation;

import androidx.lifecycle.ViewModel;

public final class PaymentMethodViewModel_HiltModules {
  private PaymentMethodViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PaymentMethodViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.driver.modules.payment_method.presentation.PaymentMethodViewModel";
    }
  }
}
