/*
 * Creates Retrofit service proxies on demand and caches each one per interface class behind a soft
 * reference, so a proxy is reused until the garbage collector clears it and is then rebuilt on the
 * next request.
 */
package com.obtafen.lukasdk.http

import com.obtafen.lukasdk.utils.Logger
import java.lang.ref.SoftReference
import kotlin.reflect.KClass
import retrofit2.Retrofit

open class HttpServiceProvider(private val retrofit: Retrofit) {
    companion object {
        private val log = Logger.getLogger(HttpServiceProvider::class)
    }

    private val services = HashMap<KClass<*>, SoftReference<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getService(clazz: KClass<T>): T {
        val service = services[clazz]?.get()
        if (service != null) {
            return service as T
        }
        val service1 = retrofit.create(clazz.java)
        services[clazz] = SoftReference(service1)
        log.debug("New Service: %s", clazz.simpleName ?: "Anonymous")
        return service1
    }
}
