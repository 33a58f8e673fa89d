/*
 * Callback given the whole Retrofit Response, with its code and headers, not just the body.
 */
package com.obtafen.lukasdk.http

import retrofit2.Response

interface HttpListener<T> {
    fun onResponse(response: Response<T>)
}
