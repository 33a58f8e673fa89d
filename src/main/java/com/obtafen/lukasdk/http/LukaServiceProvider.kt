/*
 * Exposes the Api and Auth interfaces, each served from the inherited soft-reference cache, so
 * repeated calls usually return the same proxy.
 */
package com.obtafen.lukasdk.http

import com.obtafen.lukasdk.services.auth.Auth
import com.obtafen.lukasdk.services.luka.Api
import retrofit2.Retrofit

/**
 * Provides instances of the Luka services.
 */
class LukaServiceProvider(retrofit: Retrofit) : HttpServiceProvider(retrofit) {
    fun api(): Api = getService(Api::class)
    fun auth(): Auth = getService(Auth::class)
}
