package com.jalnoria.eber.driver.modules.auth_document.presentation.view;

/**
 * Hilt injector for {@link AuthDocumentFragment}.
 */
public interface AuthDocumentFragment_GeneratedInjector {
  /**
   * Hilt_AuthDocumentFragment casts its component to this type to inject the fragment.
   */
  void injectAuthDocumentFragment(AuthDocumentFragment fragment);
}
