/*
 * Holds two nested modules for the view model. One binds the concrete class as a ViewModel; the
 * other returns the class's fully qualified name as a string key.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.presentation;

import androidx.lifecycle.ViewModel;

public final class LatinPagosViewModel_HiltModules {
  /**
   * The private constructor stops the holder from being instantiated.
   */
  private LatinPagosViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LatinPagosViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalnoria.eber.driver.modules.pos_latinpagos.presentation.LatinPagosViewModel";
    }
  }
}
