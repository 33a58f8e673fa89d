package com.jalnoria.eber.driver.modules.auth_document.presentation.view;

/**
 * Hilt injector for {@link AuthDocumentActivity}.
 */
public interface AuthDocumentActivity_GeneratedInjector {
  /**
   * Hilt_AuthDocumentActivity casts its component to this type to inject the activity.
   */
  void injectAuthDocumentActivity(AuthDocumentActivity activity);
}
