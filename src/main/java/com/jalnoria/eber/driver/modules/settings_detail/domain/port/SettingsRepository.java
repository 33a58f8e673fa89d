package com.jalnoria.eber.driver.modules.settings_detail.domain.port;

import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm;

import app.media.Result;

import sm.f_2;

import kotlin.coroutines.Continuation;

public interface SettingsRepository {

    /**
     * Suspending: the Object returned is the result or the coroutine-suspended marker, with the
     * value then delivered through the continuation.
     */
    Object getSettingsDetail(SettingsDetailForm form,
                             Continuation<? super f_2<? extends Result<? extends SettingsDetailsResponse>>> continuation);
}
