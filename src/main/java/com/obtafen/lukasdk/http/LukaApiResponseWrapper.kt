/*
 * Records the state of a single request: a loading flag, the intercepted body, the raw Retrofit
 * response, a transport throwable and the text of any error body. The setters mutate the instance
 * and return it so the handler can chain them before posting. A set throwable means failed, a 2xx
 * response means successful, and anything else, including no response yet, counts as an error. The
 * data time marks when a body last arrived, and the update time falls back to it on failure so
 * readers can tell how old the held data is.
 */
package com.obtafen.lukasdk.http

import android.os.SystemClock
import com.obtafen.lukasdk.Luka
import com.obtafen.lukasdk.utils.Logger
import com.obtafen.lukasdk.utils.Threads
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.reflect.cast
import okhttp3.Headers
import retrofit2.Response

class LukaApiResponseWrapper<T> : ApiResponse<T> {
    companion object {
        private val log = Logger.getLogger(LukaApiResponseWrapper::class)
    }

    @Volatile
    private var mCachedError: ApiErrorResponse? = null

    private val mLoading = AtomicBoolean(false)
    private val mData = AtomicReference<T?>()
    private val mResponse = AtomicReference<Response<T>?>()
    private val mError = AtomicReference<Throwable?>()
    private val mErrorBody = AtomicReference<String?>()
    @Volatile
    private var mDataUpTime: Long = 0
    @Volatile
    private var mUpdateTime: Long = SystemClock.elapsedRealtime()

    constructor()
    /**
     * Used by copy so a new snapshot inherits the age of the data it carries.
     */
    constructor(dataUpTime: Long) {
        mDataUpTime = dataUpTime
        mUpdateTime = SystemClock.elapsedRealtime()
    }

    private fun content(): Any? = when {
        isLoading() -> "Loading: true"
        isSuccessful() -> data()
        hasError() -> mResponse.get()?.errorBody()
        else -> exception().message
    }

    /**
     * A 404 reply yields 404, while a transport failure or a snapshot with no response yields -1.
     */
    override fun code(): Int = if (mError.get() == null && mResponse.get() != null) mResponse.get()!!.code() else -1
    override fun data(): T? = mData.get()
    /**
     * Throws a NullPointerException unless a throwable was set, so callers check hasFailed first.
     */
    override fun exception(): Throwable = mError.get()!!
    override fun getUpdateTime(): Long {
        return mUpdateTime
    }

    override fun hasError(): Boolean = if (hasFailed()) false else mResponse.get() == null || !mResponse.get()!!.isSuccessful
    override fun hasFailed(): Boolean = mError.get() != null
    override fun headers(): Headers? = mResponse.get()?.headers()
    override fun isCacheResponse(): Boolean = isSuccessful() && mResponse.get()!!.raw().cacheResponse != null
    override fun isSuccessful(): Boolean = if (hasFailed()) false else mResponse.get() != null && mResponse.get()!!.isSuccessful

    fun copy(): LukaApiResponseWrapper<T> {
        return LukaApiResponseWrapper<T>(mDataUpTime).also {
            it.mData.set(mData.get())
        }
    }

    fun isLoading(): Boolean = mLoading.get()

    fun setLoading(): LukaApiResponseWrapper<T> {
        this.mLoading.set(true)
        return this
    }

    fun setNotLoading(): LukaApiResponseWrapper<T> {
        this.mLoading.set(false)
        return this
    }

    fun setError(t: Throwable): LukaApiResponseWrapper<T> {
        this.mLoading.set(false)
        this.mError.set(t)
        this.mUpdateTime = mDataUpTime
        return this
    }

    /**
     * Unlike setResponse, an exception from the interceptor propagates here, and neither timestamp
     * changes.
     */
    fun setData(t: T, interceptor: (T) -> T, listener: (T) -> Unit): LukaApiResponseWrapper<T> {
        val data = interceptor.invoke(t)
        this.mData.set(data)
        Threads.post {
            listener.invoke(data)
        }
        return this
    }

    /**
     * A failed reply keeps the previous data, so a stale body can sit beside an error status.
     */
    fun setResponse(response: Response<T>, interceptor: (T) -> T, listener: (T) -> Unit): LukaApiResponseWrapper<T> {
        this.mLoading.set(false)
        this.mResponse.set(response)
        this.mError.set(null)
        if (response.isSuccessful) {
            var body = response.body()
            if (body != null) {
                // If the interceptor throws, the raw body is kept and still delivered to the
                // listener.
                try {
                    body = interceptor.invoke(body)
                } catch (e: Throwable) {
                    log.error(e, "Error intercepting request: %s", this)
                }
            }
            this.mData.set(body)
            mDataUpTime = SystemClock.elapsedRealtime()
            mUpdateTime = mDataUpTime
            val result = body
            if (result != null) {
                Threads.post {
                    listener.invoke(result)
                }
            }
        } else {
            this.mUpdateTime = mDataUpTime
            try {
                if (response.errorBody() == null) {
                    log.warn("Request failed %d: unknown", response.code())
                } else {
                    // Reading the body as a string consumes it; an IOException leaves the error
                    // text null.
                    this.mErrorBody.set(response.errorBody()!!.string())
                    log.warn("Request failed %d: %s", response.code(), mErrorBody.get() ?: "null")
                }
            } catch (ignored: IOException) {
            }
        }
        return this
    }

    /**
     * Returns a cached parsed error when it fits the requested class; otherwise a subclass is
     * parsed by Gson from the error text and cached, while the base class or a failed parse falls
     * back to building an instance from a map. Results of the map path are not cached.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ApiErrorResponse> error(clazz: KClass<R>): R {
        if (mCachedError != null && clazz.isInstance(mCachedError)) {
            return clazz.cast(mCachedError!!)
        }

        if (clazz != ApiErrorResponse::class && mErrorBody.get() != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                return (Luka.api().mGson.fromJson(mErrorBody.get(), clazz.java).also {
                    mCachedError = it
                } as? R)!!
            } catch (e: Throwable) {
                log.error(e, "Unable to parse error as: %s. %s", clazz, mErrorBody.get() ?: "null")
            }
        }

        @Suppress("UNCHECKED_CAST")
        val map = Luka.api().mGson.fromJson(mErrorBody.get(), Map::class.java) as Map<String, Any>? ?: HashMap()
        // The map path needs a no-arg constructor. The instance fills itself from the code and the
        // parsed map, which is empty when the reply had no body.
        val error = clazz.java.newInstance()
        // For a transport failure code() is -1.
        error.initialize(code(), map)
        return error

    }

    override fun toString(): String {
        return String.format("code: %s, data: %s", code(), content())
    }
}
