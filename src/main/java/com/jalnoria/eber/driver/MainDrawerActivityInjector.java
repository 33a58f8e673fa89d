package com.jalnoria.eber.driver;

/**
 * Injector interface for MainDrawerActivity.
 */
public interface MainDrawerActivityInjector {
  /**
   * HiltInjectingActivity calls this at most once per instance, passing a MainDrawerActivity.
   */
  void injectMainDrawerActivity(MainDrawerActivity activity);
}
