package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.SettingsRcvResponse;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.SettingsRcvForm;

import app.media.Result;

import sm.f_2;

/**
 * As with the other ports, the SettingsRcvResponse arrives as a Result inside f_2.
 */
public interface SettingsRcvUseCase {
    f_2<Result<SettingsRcvResponse>> invoke(SettingsRcvForm settingsRcvForm);
}
