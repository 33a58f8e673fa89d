/*
 * Assembles a LukaApi from one Gson instance, a Retrofit client built over an OkHttp client, and a
 * chosen base URL. build() calls apiUrl and onBuildGson, then onBuildRetrofit, which calls
 * onBuildOkHttpClient, which in turn calls onBuildThreadExecutor. Each open on-method lets a
 * subclass replace one stage while keeping the rest. The test-mode flag is the only mutable state.
 * It must be set through useTestingApi before build(), because it picks the URL, turns on body
 * logging and is passed to LukaApi.
 */
package com.obtafen.lukasdk

import android.content.Context
import androidx.lifecycle.LiveData
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obtafen.lukasdk.http.ApiResponseFactory
import com.obtafen.lukasdk.http.HttpMapAdapter
import com.obtafen.lukasdk.http.LukaDateTimeAdapter
import com.obtafen.lukasdk.http.LukaHeaderInterceptor
import com.obtafen.lukasdk.lifecycle.LiveDataAdapter
import com.obtafen.lukasdk.utils.Logger
import com.obtafen.lukasdk.utils.Threads
import java.io.File
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class LukaApiBuilder(context: Context) {
    companion object {
        internal val log = Logger.getLogger(LukaApiBuilder::class)
    }

    private val mContext: Context
    private var mTestModeEnabled: Boolean = false


    private fun apiUrl(): String {
        // The app's server setting, when given, also serves this API under "luka/".
        System.getProperty("app.server.url")?.let { return it + "luka/" }
        return if (mTestModeEnabled) Luka.TEST_API_URL else Luka.API_URL
    }

    init {
        mContext = context.applicationContext
    }
    /**
     * @return a new SDK instance with all previous options
     */
    open fun build(): LukaApi {
        // The same Gson goes to LukaApi and to the Retrofit converter, so both parse with the same
        // adapters and naming policy.
        val gson = onBuildGson()
        val apiUrl = apiUrl()

        log.debug("building API for $apiUrl")

        return LukaApi(
            mContext = mContext,
            mGson = gson,
            lukaRetrofit = onBuildRetrofit(mContext, apiUrl, gson),
            mTestMode = mTestModeEnabled)
    }

    /**
     * With LOWER_CASE_WITH_UNDERSCORES, a field named firstName maps to the JSON key first_name
     * unless an adapter handles that type.
     */
    protected open fun onBuildGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(LiveData::class.java, LiveDataAdapter.Single())
            .registerTypeAdapter(Map::class.java, HttpMapAdapter())
            .registerTypeAdapter(Date::class.java, LukaDateTimeAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    protected open fun onBuildOkHttpClient(context: Context): OkHttpClient {
        // Each call builds a new client with its own dispatcher pool and a cache under
        // filesDir/sdk_cache, limited to 8 * 1024 * 1024 = 8,388,608 bytes.
        val cacheDir = File(context.filesDir, "sdk_cache")
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .dispatcher(Dispatcher(onBuildThreadExecutor()))
            .cache(Cache(cacheDir, (8 * 1024 * 1024).toLong()))
            .addInterceptor(LukaHeaderInterceptor())

        if (mTestModeEnabled) {
            // Logs the HTTP traffic in chunks of at most 4000 characters
            okHttpClient.addInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    // If splitting runs out of memory, the chunks already logged stay and the rest
                    // is replaced by one notice line.
                    try {
                        if (message.length <= 4000) {
                            log.debug(message)
                        } else {
                            val first = message.substring(0, 4000)
                            log.debug(first)
                            val remaining = message.substring(4000)
                            // This calls this logger's own log, not the companion's log.debug. A
                            // 9000-character message logs 4000 characters, recurses on 5000, logs
                            // 4000 more, then logs the last 1000.
                            log(remaining)
                        }
                    } catch (error: OutOfMemoryError) {
                        log.debug("Out of memory. Can not display response")
                    }
                }

            }).apply {
                // BODY logs request and response headers and bodies.
                level = HttpLoggingInterceptor.Level.BODY
            })
        }

        return okHttpClient.build()
    }

    protected open fun onBuildRetrofit(context: Context, apiUrl: String, gson: Gson): Retrofit {
        // Callbacks are delivered on Threads.threadExecutor, not on the calling thread.
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(onBuildOkHttpClient(context))
            .callbackExecutor(Threads.threadExecutor)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiResponseFactory())
            .build()
    }

    protected open fun onBuildThreadExecutor(): ExecutorService {
        // With an unbounded LinkedBlockingQueue, the pool never grows past its core size, so both
        // threads are core threads and two calls run at a time.
        return ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
    }

    /**
     * Configure the SDK to use the testing API
     *
     * @param mTestModeEnabled whether the testing API is used, false by default
     */
    fun useTestingApi(mTestModeEnabled: Boolean): LukaApiBuilder {
        // Returns the builder so calls can be chained, for example inside an onLukaBuild setup.
        this.mTestModeEnabled = mTestModeEnabled
        return this
    }
}
