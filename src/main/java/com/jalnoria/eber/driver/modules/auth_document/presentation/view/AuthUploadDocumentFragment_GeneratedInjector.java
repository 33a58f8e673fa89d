package com.jalnoria.eber.driver.modules.auth_document.presentation.view;

/**
 * Hilt injector for {@link AuthUploadDocumentFragment}.
 */
public interface AuthUploadDocumentFragment_GeneratedInjector {
  /**
   * Hilt_AuthUploadDocumentFragment casts its component to this type to inject the fragment.
   */
  void injectAuthUploadDocumentFragment(AuthUploadDocumentFragment fragment);
}
