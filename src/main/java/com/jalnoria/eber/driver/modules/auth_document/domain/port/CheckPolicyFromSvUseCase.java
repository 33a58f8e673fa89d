package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.CheckPolicyFromSvResponse;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.CheckPolicyFromSvForm;

import app.media.Result;

import kotlinx.coroutines.flow.Flow;

/**
 * Every call hands back its outcome as a Result wrapped in Flow, so callers must unwrap both
 * layers.
 */
public interface CheckPolicyFromSvUseCase {
    Flow<Result<CheckPolicyFromSvResponse>> invoke(CheckPolicyFromSvForm checkPolicyFromSvForm);
}
