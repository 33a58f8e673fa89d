/*
 * Declares the Retrofit call that fetches the provider's settings detail as a
 * SettingsDetailsResponse.
 */
package com.jalnoria.eber.driver.modules.settings_detail.data.api

import app.result.ApiResult
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API interface for the Settings service.
 */
interface SettingsApi {

    /**
     * Relative path, so it is appended to the base URL's path, and the form goes as the JSON body.
     */
    @POST("get_provider_setting_detail")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun getSettingsDetail(@Body body: SettingsDetailForm): ApiResult<SettingsDetailsResponse>
}
