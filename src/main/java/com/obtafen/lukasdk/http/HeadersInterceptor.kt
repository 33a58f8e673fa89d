/*
 * Headers is immutable in OkHttp, and nothing is returned, so the hook can read the headers but
 * not change them.
 */
package com.obtafen.lukasdk.http

import okhttp3.Headers

interface HeadersInterceptor {
    fun onIntercept(headers: Headers)
}
