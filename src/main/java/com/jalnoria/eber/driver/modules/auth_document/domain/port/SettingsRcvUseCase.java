package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.SettingsRcvResponse;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.SettingsRcvForm;

import app.media.Result;

import kotlinx.coroutines.flow.Flow;

/**
 * As with the other ports, the SettingsRcvResponse arrives as a Result inside Flow.
 */
public interface SettingsRcvUseCase {
    Flow<Result<SettingsRcvResponse>> invoke(SettingsRcvForm settingsRcvForm);
}
