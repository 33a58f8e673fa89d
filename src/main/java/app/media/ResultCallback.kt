package app.media

/**
 * Receives one result, such as the Bundle an analytics event is sent with.
 */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
