/*
 * Groups two non-instantiable holders: one declares AuthDocumentViewModel as a ViewModel, and the
 * other returns the view model's fully qualified class name as a string.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation;

import androidx.lifecycle.ViewModel;

public final class AuthDocumentViewModel_HiltModules {
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AuthDocumentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal copies this package plus the class name, so moving or renaming the class
      // leaves it stale unless it is edited too.
      return "com.jalnoria.eber.driver.modules.auth_document.presentation.AuthDocumentViewModel";
    }
  }

  private AuthDocumentViewModel_HiltModules() {
  }
}
