package com.obtafen.lukasdk.services.auth

import com.obtafen.lukasdk.http.ApiRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Login service. The session id and token come back in the "id" and "token" response headers.
 */
interface Auth {
    @POST("auth/login")
    fun login(@Body credentials: LukaAuthCredentials): ApiRequest<Map<String, Any>>
}
