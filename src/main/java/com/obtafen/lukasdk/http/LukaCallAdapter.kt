/*
 * Wraps each Retrofit call in an ApiRequest by reflectively calling rawType's constructor that
 * takes a single Call; any failure there, such as no such constructor, is rethrown as a
 * RuntimeException.
 */
package com.obtafen.lukasdk.http

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class LukaCallAdapter<T>(private val responseType: Type, private val rawType: Class<*>) : CallAdapter<T, ApiRequest<T>> {
    override fun adapt(call: Call<T>): ApiRequest<T> {
        return try {
            @Suppress("UNCHECKED_CAST")
            rawType.getDeclaredConstructor(Call::class.java).newInstance(call) as ApiRequest<T>
        } catch (e: Throwable) {
            throw RuntimeException("Unable to instantiate $rawType", e)
        }
    }

    override fun responseType(): Type {
        return responseType
    }
}
