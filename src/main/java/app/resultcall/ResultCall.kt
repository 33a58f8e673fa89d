/*
 * Adapts a Retrofit Call<T> into a Call<ApiResult<T>>. enqueue and execute both run the delegate
 * and convert its outcome through toResult or ApiException, always wrapped in Response.success, so
 * onFailure is never called and execute turns any Exception into a value. The other members
 * forward to the delegate, so cancelling this call cancels the wrapped one.
 */
package app.resultcall

import app.result.ApiError
import app.result.ApiException
import app.result.ApiResult
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a Retrofit call so that it always answers with an ApiResult: a successful body, the HTTP
 * error, or the failure.
 */
class ResultCall<T>(private val delegate: Call<T>) : Call<ApiResult<T>> {

    override fun enqueue(callback: Callback<ApiResult<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(this@ResultCall, Response.success(toResult(response)))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(this@ResultCall, Response.success(ApiException(t)))
            }
        })
    }

    override fun execute(): Response<ApiResult<T>> = Response.success(
        try {
            toResult(delegate.execute())
        } catch (e: Exception) {
            ApiException(e)
        }
    )

    /**
     * A 2xx response with a null body, such as 204, also becomes ApiError carrying that 2xx code.
     */
    private fun toResult(response: Response<T>): ApiResult<T> {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            ApiResult.Success(body)
        } else {
            ApiError(ApiError.Error(response.code(), response.message()))
        }
    }

    /**
     * Clones the delegate, giving a fresh call that can run again.
     */
    override fun clone(): Call<ApiResult<T>> = ResultCall(delegate.clone())

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
