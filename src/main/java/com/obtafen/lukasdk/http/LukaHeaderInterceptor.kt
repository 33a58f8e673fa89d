/*
 * Appends an Accept: application/json header to every outgoing request, keeping any Accept value
 * already present.
 */
package com.obtafen.lukasdk.http

import okhttp3.Interceptor
import okhttp3.Response

class LukaHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        builder.addHeader("Accept", "application/json")

        return chain.proceed(builder.build())
    }

}
