/*
 * Drives one Retrofit call and publishes each state it passes through into a LiveData as
 * ApiResponse snapshots. Every transition goes through newResponse under a lock on the handler,
 * which starts from a copy of the previous snapshot so earlier data stays visible while loading or
 * after a failure. Async execution posts a loading state and enqueues the call; sync execution
 * runs it on the caller's thread and feeds the same onResponse and onFailure callbacks.
 */
package com.obtafen.lukasdk.http

import androidx.lifecycle.MutableLiveData
import com.obtafen.lukasdk.utils.Logger
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Headers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("EXPERIMENTAL_API_USAGE")
class LukaApiResponseHandler<T>(
    private val delegated: MutableLiveData<ApiResponse<T>>,
    private val interceptor: (T) -> T,
    private val listener: (T) -> Unit,
    private val httpListener: (Response<T>) -> Unit,
    private val headersListener: (Headers) -> Unit
) : Callback<T> {
    companion object {
        /**
         * With a limit of 1, the first failure makes incrementAndGet return 1, which is not below
         * 1, so no retry is enqueued and the error is posted at once.
         */
        private const val MAX_ATTEMPTS = 1
        private val log = Logger.getLogger(LukaApiResponseHandler::class)
    }

    @Volatile
    private var mWrapper: LukaApiResponseWrapper<T>? = null

    private val attemptsCount = AtomicInteger(0)

    /**
     * The copy keeps only the data and its time, dropping the response, the error and the loading
     * flag, and it becomes the new current snapshot.
     */
    private fun newResponse(): LukaApiResponseWrapper<T> {
        var mLastWrapper = mWrapper?.copy()
        if (mLastWrapper == null) {
            mLastWrapper = LukaApiResponseWrapper()
        }
        mWrapper = mLastWrapper
        return mLastWrapper
    }

    private fun onResponse(response: Response<T>) {
        httpListener.invoke(response)
        headersListener.invoke(response.headers())
    }

    fun execute(call: Call<T>, async: Boolean) {
        if (async) {
            // Reset attempts count
            attemptsCount.set(0)

            synchronized(this) {
                delegated.postValue(newResponse().setLoading())
            }

            // Enqueue
            call.enqueue(this)
        } else {
            try {
                val response = call.execute()
                onResponse(call, response)
            } catch (e: IOException) {
                onFailure(call, e)
            }
        }
    }

    fun finishLoad() {
        synchronized(this) {
            mWrapper?.also {
                if (it.isLoading()) {
                    // Uses setValue rather than postValue, so this must be called on the main
                    // thread.
                    delegated.value = newResponse().setNotLoading()
                }
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        log.error(t, "Request Failed")
        if (attemptsCount.incrementAndGet() < MAX_ATTEMPTS) {
            call.clone().enqueue(this)
        } else {

            synchronized(this) {
                delegated.postValue(newResponse().setError(t))
            }
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        onResponse(response)
        synchronized(this) {
            delegated.postValue(newResponse().setResponse(response, interceptor, listener))
        }
    }

    fun replaceData(t: T) {
        synchronized(this) {
            // Mutates and reposts the current snapshot instead of making a new one; nothing
            // happens unless it holds a successful response.
            mWrapper?.also {
                if (it.isSuccessful()) {
                    delegated.postValue(it.setData(t, interceptor, listener))
                }
            }
        }
    }

    fun response(): ApiResponse<T>? {
        return mWrapper
    }
}
