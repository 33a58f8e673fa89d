package com.jalnoria.eber.driver.modules.common

import bs.k_2
import app.calladapter.ResultCallAdapterFactory
import `in`.z_2
import app.network.ApiClient
import retrofit2.y_2
import zr.a_2

class RetrofitModule {

    fun provideRetrofit(httpClient: z_2): y_2 {
        return y_2.b_2()
            .h(httpClient)
            .b(k_2.f())
            .b(a_2.f())
            .a(ResultCallAdapterFactory.create())
            // Falls back to the default API host when no base URL is configured
            .d(ApiClient.baseUrl.ifEmpty { "https://apidrv.company.example/" })
            .e()
    }

    /**
     * Unlike provideRetrofit, this ignores ApiClient.baseUrl and always uses a fixed host.
     * Retrofit rejects a base URL without a trailing '/', so keep it.
     */
    fun provideGoogleMapRetrofit(httpClient: z_2): y_2 = y_2.b_2()
        .h(httpClient)
        .b(k_2.f())
        .b(a_2.f())
        .a(ResultCallAdapterFactory.create())
        .d("https://company.example/gmapsapi/maps/")
        .e()


}
