package com.obtafen.lukasdk

import android.content.Context
import com.obtafen.lukasdk.services.auth.LukaAuthCredentials
import androidx.appcompat.app.AppCompatActivity

open class Luka {
    companion object {
        const val API_URL = "https://api.sdk.example/api/v1/"
        const val TEST_API_URL = "https://api-qa.sdk.example/api/v1/"
        const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * Instance of the SDK
         */
        internal lateinit var sInstance: Luka

        /**
         * @return the API instance; throws if the SDK is not initialized
         */
        @JvmStatic
        fun api(): LukaApi {
            // Throws a RuntimeException until one of the initialize calls has run.
            if (!::sInstance.isInitialized) {
                throw RuntimeException("Luka is not initialized")
            }

            return sInstance.api
        }


        @JvmStatic
        fun initialize(context: Context): Luka {
            // Once an instance exists, later calls return it without checking the given context's
            // application.
            if (::sInstance.isInitialized) {
                return sInstance
            }

            val appContext = context.applicationContext

            // The application context supplies the credentials and the onLukaBuild hook for the
            // overload below.
            if (appContext !is LukaApp) {
                throw RuntimeException("Application must implement LukaApp interface")
            }

            return initialize(
                context,
                (appContext as LukaApp).lukaCredentials
            ) {
                appContext.onLukaBuild(it)
            }
        }

        /**
         * Initialize the SDK with given options
         *
         * @param context of application
         * @param credentials to authenticate with
         * @param setup custom builder setup
         * @return Instance of Luka
         */
        @JvmStatic
        fun initialize(
            context: Context,
            credentials: LukaAuthCredentials,
            setup: ((LukaApiBuilder) -> Unit)? = null
        ) = initializer {
            Luka().apply {
                resolveApi(context.applicationContext, credentials, setup)
            }
        }

        /**
         * create runs only while no instance exists, so credentials and setup passed on later
         * calls are ignored.
         */
        private fun initializer(create: () -> Luka): Luka {
            if (!::sInstance.isInitialized) {
                sInstance = create()
            }

            return sInstance
        }

        /**
         * Passes the caller on to the API setup
         * @param caller the calling component
         */
        @JvmStatic
        fun setup(caller: AppCompatActivity) {
            api().setup(caller)
        }
    }

    /**
     * Instance of the API
     */
    internal lateinit var api: LukaApi

    /**
     * @param context of application
     * @param credentials to use
     * @param setup custom builder setup
     * @return LukaApi object after resolving.
     */
    internal fun resolveApi(
        context: Context,
        credentials: LukaAuthCredentials,
        setup: ((LukaApiBuilder) -> Unit)? = null
    ): LukaApi {
        // Resolved once per Luka. setup runs before build. api is assigned only after authenticate
        // returns, so if it throws, api stays uninitialized.
        if (!::api.isInitialized) {
            val appContext = context.applicationContext

            val builder = onCreateBuilder(appContext)

            setup?.invoke(builder)

            api = builder.build().apply {
                authenticate(credentials)
            }
        }

        return api

    }

    /**
     * @return Builder for creating Sdk instance
     */
    open fun onCreateBuilder(context: Context) = LukaApiBuilder(context)
}
