/*
 * Declares one method through which an AddVehicleDetailActivity instance gets injected.
 */
package com.jalnoria.eber.driver;

/**
 * Injector interface for AddVehicleDetailActivity.
 */
public interface AddVehicleDetailActivityInjector {
  void injectAddVehicleDetailActivity(AddVehicleDetailActivity activity);
}
