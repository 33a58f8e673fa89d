/*
 * Hook that may replace data: onIntercept returns the value to use in its place.
 */
package com.obtafen.lukasdk.http

interface DataInterceptor<T> {
    fun onIntercept(data: T): T
}
