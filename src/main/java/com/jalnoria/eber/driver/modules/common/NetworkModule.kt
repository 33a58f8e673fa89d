package com.jalnoria.eber.driver.modules.common

import app.network.ApiClient
import okhttp3.OkHttpClient

class NetworkModule {

    /**
     * The app's one client setup: ApiClient's timeouts and "lang" header.
     */
    fun provideOkHttpClient(): OkHttpClient = ApiClient.buildHttpClient()
}
