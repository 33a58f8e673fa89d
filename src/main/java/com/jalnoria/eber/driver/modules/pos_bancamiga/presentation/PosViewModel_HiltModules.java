/*
 * Holds the key and binding declarations that register PosViewModel as a ViewModel.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.presentation;

import androidx.lifecycle.ViewModel;

public final class PosViewModel_HiltModules {
  private PosViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This literal must equal PosViewModel's fully qualified name, and moving or renaming the
      // class does not update it.
      return "com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.PosViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PosViewModel vm);
  }
}
