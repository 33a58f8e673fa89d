/*
 * Retrofit call adapter factory for methods returning ApiRequest or a subclass, building a
 * LukaCallAdapter from ApiRequest's type argument and the declared raw type; other return types
 * get null, so Retrofit tries other factories.
 */
package com.obtafen.lukasdk.http

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ApiResponseFactory : CallAdapter.Factory() {

  @Suppress("UNCHECKED_CAST")
  override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
    val rawType = getRawType(returnType)
    if (ApiRequest::class.java.isAssignableFrom(rawType)) {
      var type = returnType
      var superType = rawType as Class<*>
      // For Foo extending ApiRequest<User>, the loop stops at ApiRequest<User>, making User the
      // response type.
      while (ApiRequest::class.java != superType) {
        type = superType.genericSuperclass!!
        superType = getRawType(type) as Class<*>
      }
      return if (type is ParameterizedType) {
        val internalType = getParameterUpperBound(0, type as ParameterizedType)
        LukaCallAdapter<Any?>(internalType, rawType)
      } else {
        LukaCallAdapter<Any?>(Any::class.java, rawType)
      }
    } else return null
  }
}
