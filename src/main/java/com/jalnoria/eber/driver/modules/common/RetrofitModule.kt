package com.jalnoria.eber.driver.modules.common

import app.calladapter.ResultCallAdapterFactory
import app.network.ApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitModule {

    fun provideRetrofit(httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            // Falls back to the default API host when no base URL is configured; a configured one
            // gets the trailing slash Retrofit needs, as in ApiClient
            .baseUrl(if (ApiClient.baseUrl.isEmpty()) "https://apidrv.company.example/" else ApiClient.baseUrl + "/")
            .build()
    }

    /**
     * Unlike provideRetrofit, this ignores ApiClient.baseUrl and always uses a fixed host.
     * Retrofit rejects a base URL without a trailing '/', so keep it.
     */
    fun provideGoogleMapRetrofit(httpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .client(httpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .baseUrl("https://company.example/gmapsapi/maps/")
        .build()


}
