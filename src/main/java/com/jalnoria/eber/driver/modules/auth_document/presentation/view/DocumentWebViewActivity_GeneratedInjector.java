package com.jalnoria.eber.driver.modules.auth_document.presentation.view;

/**
 * Hilt injector for {@link DocumentWebViewActivity}.
 */
public interface DocumentWebViewActivity_GeneratedInjector {
  /**
   * Hilt_DocumentWebViewActivity casts its component to this type to inject the activity.
   */
  void injectDocumentWebViewActivity(DocumentWebViewActivity activity);
}
