/*
 * Wraps a LiveData of ApiResponse so callers can attach success and error handlers fluently, then
 * call chain to get a LiveData of what those handlers return. The handlers are read each time a
 * response is processed, so set them before responses arrive.
 */
package com.obtafen.lukasdk.transaction

import androidx.lifecycle.LiveData
import com.obtafen.lukasdk.exceptions.LukaHttpException
import com.obtafen.lukasdk.http.ApiErrorResponse
import com.obtafen.lukasdk.http.ApiResponse
import com.obtafen.lukasdk.lifecycle.then

class ApiTransactionBuilder<Type, Output>(private val response: LiveData<ApiResponse<Type>>) {
    protected var onSuccess: ((Type) -> Output)? = null
    protected var onError: ((Throwable) -> Output)? = null

    private fun onExecute(response: ApiResponse<Type>): Output? = when {
        response.isSuccessful() -> onSuccess?.invoke(response.data()) ?: null
        // The error body is parsed into ApiErrorResponse and wrapped in LukaHttpException;
        // anything thrown while parsing, or inside the handler, is passed to onError instead.
        response.hasError() -> try {
            (onError?.invoke(
                LukaHttpException(response.error(ApiErrorResponse::class))
            )) ?: null
        } catch (e: Exception) {
            onError?.invoke(e) ?: null
        }
        // A failed response must carry an exception, or the !! throws.
        response.hasFailed() -> onError?.invoke(response.exception()!!) ?: null
        else -> null
    }

    fun chain(): LiveData<Output> = response.then { data, next ->
        // keep a value already set earlier in the chain
        if (next.value() == null) {
            next.value(onExecute(data))
        }
    }

    fun onError(action: (Throwable) -> Output): ApiTransactionBuilder<Type, Output> {
        onError = action
        return this
    }

    fun onSuccess(action: (Type) -> Output): ApiTransactionBuilder<Type, Output> {
        onSuccess = action
        return this
    }
}
