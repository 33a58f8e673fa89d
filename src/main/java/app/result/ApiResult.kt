package app.result

/**
 * Outcome of a call made through ResultCallAdapterFactory: the body, the server's error status,
 * or the exception that stopped the call.
 */
sealed class ApiResult<T> {
    class Success<T>(val data: T) : ApiResult<T>()
}

class ApiError<T>(val error: Error) : ApiResult<T>() {
    class Error(val code: Int, val message: String?)
}

class ApiException<T>(val exception: Throwable) : ApiResult<T>()
