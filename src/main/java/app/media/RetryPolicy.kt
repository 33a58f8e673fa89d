/*
 * Decides whether a numeric code is retryable; only 1, 6, 15 and 16 are.
 */
package app.media

class RetryPolicy {
    companion object {
        fun isRetryable(code: Int) =
            code == 1 ||
                    code == 6 ||
                    code == 15 ||
                    code == 16
    }
}
