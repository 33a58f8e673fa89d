/*
 * Builds PaymentMethodDataSourceImpl for Dagger by pulling a PaymentMethodApi from its provider on
 * every get() and passing it to newInstance, which calls the constructor. create() only stores the
 * provider, so nothing is built until get() runs.
 */
package com.jalnoria.eber.driver.modules.payment_method.data.datasources;

import com.jalnoria.eber.driver.modules.payment_method.data.api.PaymentMethodApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentMethodDataSourceImpl_Factory implements Factory<PaymentMethodDataSourceImpl> {
  private final Provider<PaymentMethodApi> apiProvider;

  public PaymentMethodDataSourceImpl_Factory(Provider<PaymentMethodApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PaymentMethodDataSourceImpl_Factory create(Provider<PaymentMethodApi> apiProvider) {
    return new PaymentMethodDataSourceImpl_Factory(apiProvider);
  }

  /**
   * Lets code that already holds an api build the object without going through a Provider.
   */
  public static PaymentMethodDataSourceImpl newInstance(PaymentMethodApi api) {
    return new PaymentMethodDataSourceImpl(api);
  }

  @Override
  public PaymentMethodDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }
}
