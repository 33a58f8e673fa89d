/*
 * Builds AuthDocumentViewModel instances from five use-case ports. The factory holds one Provider
 * per port and resolves them only when get() runs, then passes the resolved ports to the view
 * model's constructor through newInstance. The static create method wraps the five providers in a
 * new factory, and newInstance allows building the view model directly from ports that are already
 * resolved. Both entry points keep the same fixed argument order: documents, upload, settings,
 * policy check, vehicle upload.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation;

import com.jalnoria.eber.driver.modules.auth_document.domain.port.CheckPolicyFromSvUseCase;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.GetDocumentsUseCase;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.SettingsRcvUseCase;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadDocumentUseCase;
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadVehicleDocumentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each field stores an unresolved Provider, so no use case is obtained until get() is called.
 */
public final class AuthDocumentViewModel_Factory implements Factory<AuthDocumentViewModel> {
  private final Provider<GetDocumentsUseCase> getDocumentsUseCaseProvider;

  private final Provider<UploadDocumentUseCase> uploadDocumentUseCaseProvider;

  private final Provider<SettingsRcvUseCase> settingsRcvUseCaseProvider;

  private final Provider<CheckPolicyFromSvUseCase> checkPolicyFromSvUseCaseProvider;

  private final Provider<UploadVehicleDocumentUseCase> uploadVehicleDocumentUseCaseProvider;

  /**
   * The providers are stored exactly as given and never checked or replaced, so a missing binding
   * only surfaces later, when get() asks that provider.
   */
  public AuthDocumentViewModel_Factory(
      Provider<GetDocumentsUseCase> getDocumentsUseCaseProvider,
      Provider<UploadDocumentUseCase> uploadDocumentUseCaseProvider,
      Provider<SettingsRcvUseCase> settingsRcvUseCaseProvider,
      Provider<CheckPolicyFromSvUseCase> checkPolicyFromSvUseCaseProvider,
      Provider<UploadVehicleDocumentUseCase> uploadVehicleDocumentUseCaseProvider) {
    this.getDocumentsUseCaseProvider = getDocumentsUseCaseProvider;
    this.uploadDocumentUseCaseProvider = uploadDocumentUseCaseProvider;
    this.settingsRcvUseCaseProvider = settingsRcvUseCaseProvider;
    this.checkPolicyFromSvUseCaseProvider = checkPolicyFromSvUseCaseProvider;
    this.uploadVehicleDocumentUseCaseProvider = uploadVehicleDocumentUseCaseProvider;
  }

  @Override
  public AuthDocumentViewModel get() {
    // Every call asks all five providers again and builds a fresh view model, so two get() calls
    // return two separate instances. Whether the ports inside them are shared depends on what each
    // provider returns.
    return newInstance(getDocumentsUseCaseProvider.get(), uploadDocumentUseCaseProvider.get(), settingsRcvUseCaseProvider.get(), checkPolicyFromSvUseCaseProvider.get(), uploadVehicleDocumentUseCaseProvider.get());
  }

  /**
   * Has the same effect as the constructor; callers can build the factory without naming the
   * class's constructor.
   */
  public static AuthDocumentViewModel_Factory create(
      Provider<GetDocumentsUseCase> getDocumentsUseCaseProvider,
      Provider<UploadDocumentUseCase> uploadDocumentUseCaseProvider,
      Provider<SettingsRcvUseCase> settingsRcvUseCaseProvider,
      Provider<CheckPolicyFromSvUseCase> checkPolicyFromSvUseCaseProvider,
      Provider<UploadVehicleDocumentUseCase> uploadVehicleDocumentUseCaseProvider) {
    return new AuthDocumentViewModel_Factory(getDocumentsUseCaseProvider, uploadDocumentUseCaseProvider, settingsRcvUseCaseProvider, checkPolicyFromSvUseCaseProvider, uploadVehicleDocumentUseCaseProvider);
  }

  /**
   * The parameter order here must match the AuthDocumentViewModel constructor exactly, because
   * ports are passed by position.
   */
  public static AuthDocumentViewModel newInstance(GetDocumentsUseCase getDocumentsUseCase,
      UploadDocumentUseCase uploadDocumentUseCase, SettingsRcvUseCase settingsRcvUseCase,
      CheckPolicyFromSvUseCase checkPolicyFromSvUseCase,
      UploadVehicleDocumentUseCase uploadVehicleDocumentUseCase) {
    return new AuthDocumentViewModel(getDocumentsUseCase, uploadDocumentUseCase, settingsRcvUseCase, checkPolicyFromSvUseCase, uploadVehicleDocumentUseCase);
  }
}
