/*
 * Wraps a LogDispatcher with a tag taken from a class's simple name and adds printf-style message
 * formatting. getLogger creates the shared dispatcher on its first call and hands that same
 * dispatcher to every Logger after that. It picks a console-printing dispatcher when a test logger
 * class can be loaded and the Android one otherwise. Each logging method formats the text and
 * passes it to the dispatcher. It catches any Throwable, so a failed format or dispatch only
 * prints a stack trace and never reaches the caller.
 */
package com.obtafen.lukasdk.utils

import java.util.Locale

import kotlin.reflect.KClass

internal class Logger private constructor(clazz: KClass<*>, private val dispatcher: LogDispatcher) {
    /**
     * Falls back to "AnonymousClass" when simpleName is null.
     */
    private val tag = clazz.simpleName ?: "AnonymousClass"

    /**
     * Formats only when parameters are given, so a message with a literal % and no arguments
     * passes through unchanged. Locale.ROOT keeps the output the same under every device locale,
     * e.g. ("%.1f s", 1.5) gives "1.5 s".
     */
    private fun formatText(format: String, vararg parameters: Any): String {
        return if (parameters.isNotEmpty())
            String.format(Locale.ROOT, format, *parameters)
        else format
    }

    fun debug(format: String, vararg parameters: Any) {
        try {
            dispatcher.d(tag, formatText(format, *parameters))
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }
    }

    fun error(format: String, vararg parameters: Any) {
        try {
            dispatcher.e(tag, formatText(format, *parameters))
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }
    }

    fun error(t: Throwable, format: String, vararg parameters: Any) {
        try {
            // Besides passing the throwable on, appends after a newline the message and frames of
            // every level in its cause chain.
            dispatcher.e(t, tag, formatText(format, *parameters) + "\n" + getThrowableError(t))
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }
    }

    fun info(format: String, vararg parameters: Any) {
        try {
            dispatcher.i(tag, formatText(format, *parameters))
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }
    }

    fun warn(format: String, vararg parameters: Any) {
        try {
            dispatcher.w(tag, formatText(format, *parameters))
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }
    }

    fun warn(t: Throwable, format: String, vararg parameters: Any) {
        try {
            dispatcher.w(t, tag, formatText(format, *parameters))
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }
    }

    internal companion object {
        /**
         * Set once by getLogger and shared by all loggers created afterwards.
         */
        private lateinit var sDispatcher: LogDispatcher

        private fun appendCause(builder: StringBuilder, throwable: Throwable) {
            for (stackTraceElement in throwable.stackTrace) {
                builder.append("\tat ").append(stackTraceElement).append('\n')
            }
        }

        // Uses the console dispatcher when the test logger class is on the classpath.
        private fun dispatcher(): LogDispatcher {
            return try {
                // Only whether this class loads matters; the returned Class is discarded.
                Class.forName("com.obtafen.lukasdk.test.utils.Logger")
                TestLogDispatcher()
            } catch (exp: ClassNotFoundException) {
                LogDispatcher()
            }
        }

        fun getLogger(clazz: KClass<*>): Logger {
            if (!::sDispatcher.isInitialized)
                sDispatcher = dispatcher()

            return Logger(clazz, sDispatcher)
        }

        /**
         * Builds the same text layout as LogDispatcher.throwableMessage: each level's message and
         * frames, with levels joined by " cause: ".
         */
        fun getThrowableError(t: Throwable): String {
            val builder = StringBuilder()
            var cur: Throwable? = t

            while (cur != null) {
                builder.append(cur.message)
                appendCause(builder, cur)
                if (cur.cause != null) {
                    builder.append(" cause: ")
                    cur = cur.cause
                } else
                    cur = null
            }

            return builder.toString()
        }
    }
}
