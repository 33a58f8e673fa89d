package com.jalnoria.eber.driver.modules.settings_detail.data.port;

import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm;

import app.media.Result;

import sm.f_2;

import kotlin.coroutines.Continuation;

public interface SettingsRemoteDataSource {

    /**
     * Suspending call: the Object returned is either the result itself or the coroutine-suspended
     * marker, in which case the result arrives through the continuation.
     */
    Object getSettingsDetail(SettingsDetailForm form,
                             Continuation<? super f_2<? extends Result<? extends SettingsDetailsResponse>>> continuation);
}
