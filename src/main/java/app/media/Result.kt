/*
 * Represents an outcome as success carrying data, a thrown exception or a string error code.
 */
package app.media

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>() {
        override fun toString(): String = "success(data=$data)"
    }
    data class Error(val exception: Throwable) : Result<Nothing>()
    data class ErrorCode(val code: String) : Result<Nothing>()
}
