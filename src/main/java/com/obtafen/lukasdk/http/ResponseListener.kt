/*
 * Callback given only the parsed data, unlike HttpListener, which gets the whole Response.
 */
package com.obtafen.lukasdk.http

interface ResponseListener<T> {
    fun onResponse(data: T)
}
