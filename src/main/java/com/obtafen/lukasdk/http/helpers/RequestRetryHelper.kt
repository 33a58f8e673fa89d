/*
 * After each unsuccessful response, schedules a delayed task that relaunches the request if it
 * failed; only a soft reference is kept, so once the request is reclaimed the task does nothing.
 */
package com.obtafen.lukasdk.http.helpers

import com.obtafen.lukasdk.http.ApiRequest
import com.obtafen.lukasdk.http.HttpListener
import com.obtafen.lukasdk.utils.TaskHandler
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import retrofit2.Response

/* Tries to perform the specified request again in the specified amount of time on error */
internal class RequestRetryHelper<T>(
    request: ApiRequest<T>,
    duration: Long,
    unit: TimeUnit
) : HttpListener<T> {

    val requestWrapper = SoftReference(request)
    val interval = unit.toMillis(duration)
    val taskHandler = TaskHandler { requestWrapper.get()?.let { run(it) } }

    private fun run(request: ApiRequest<T>) {
        request.launchIfFailed()
    }

    override fun onResponse(response: Response<T>) {
        // Only responses outside the 2xx range schedule a retry, delayed by interval milliseconds.
        if (!response.isSuccessful) {
            taskHandler.postDelayed(interval)
        }
    }
}
