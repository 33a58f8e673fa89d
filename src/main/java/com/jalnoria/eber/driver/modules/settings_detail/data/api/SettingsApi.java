package com.jalnoria.eber.driver.modules.settings_detail.data.api;

import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import zi.a_2;

/**
 * API interface for the Settings service.
 */
public interface SettingsApi {

    /**
     * Without a leading slash, Retrofit appends this path to the base URL's path. Adding one would
     * resolve it from the host root instead.
     */
    @POST("get_provider_setting_detail")
    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    Object getSettingsDetail(
            @Body SettingsDetailForm body,
            Continuation<? super a_2<? extends SettingsDetailsResponse>> $completion
    );
}
