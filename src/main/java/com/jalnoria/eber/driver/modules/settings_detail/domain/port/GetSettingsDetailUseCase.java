package com.jalnoria.eber.driver.modules.settings_detail.domain.port;

import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm;

import app.media.Result;

import sm.f_2;

import kotlin.coroutines.Continuation;

public interface GetSettingsDetailUseCase {

    /**
     * Suspending entry point: returns the result or the coroutine-suspended marker, and in the
     * latter case resumes the continuation later.
     */
    Object invoke(SettingsDetailForm form,
                  Continuation<? super f_2<? extends Result<? extends SettingsDetailsResponse>>> continuation);
}
