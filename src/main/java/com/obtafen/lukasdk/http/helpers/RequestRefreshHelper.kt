/*
 * Schedules, after each successful response, a delayed task that asks the request to mark itself
 * outdated once the interval has passed; the request is held softly, so once it is reclaimed the
 * task does nothing.
 */
package com.obtafen.lukasdk.http.helpers

import com.obtafen.lukasdk.http.ApiRequest
import com.obtafen.lukasdk.http.HttpListener
import com.obtafen.lukasdk.utils.TaskHandler
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import retrofit2.Response

/* Marks the result will be out of date in the specified time in each successful response */
internal class RequestRefreshHelper<T>(
    request: ApiRequest<T>,
    duration: Long,
    unit: TimeUnit
) : HttpListener<T> {

    val requestWrapper = SoftReference(request)
    /**
     * For example, 5 with MINUTES gives 300000 milliseconds.
     */
    val interval = unit.toMillis(duration)
    val taskHandler = TaskHandler { requestWrapper.get()?.let { run(it) } }

    private fun run(request: ApiRequest<T>) {
        request.setOutdatedIfElapsedMillis(interval)
    }

    override fun onResponse(response: Response<T>) {
        if (response.isSuccessful) {
            taskHandler.postDelayed(interval)
        }
    }
}
