/*
 * Holds an error's response code and content map, which stay -1 and empty until initialize sets
 * both.
 */
package com.obtafen.lukasdk.http

open class ApiErrorResponse {

    var responseCode: Int = -1
    var payload: Map<String, Any> = HashMap()

    internal fun initialize(responseCode: Int, content: Map<String, Any>) {
        this.responseCode = responseCode
        this.payload = content
    }
}
