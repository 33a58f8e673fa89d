package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.CheckPolicyFromSvResponse;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.CheckPolicyFromSvForm;

import app.media.Result;

import sm.f_2;

/**
 * Every call hands back its outcome as a Result wrapped in f_2, so callers must unwrap both
 * layers.
 */
public interface CheckPolicyFromSvUseCase {
    f_2<Result<CheckPolicyFromSvResponse>> invoke(CheckPolicyFromSvForm checkPolicyFromSvForm);
}
