/*
 * Forwards each debug, error, info and warning call to android.util.Log with the same tag, message
 * and optional throwable. It also gives subclasses a helper that flattens a throwable and its
 * cause chain into text. Every log method is open so a subclass can send output elsewhere, and the
 * log methods here do not call the protected helpers themselves.
 */
package com.obtafen.lukasdk.utils

import android.util.Log

internal open class LogDispatcher {
    open fun d(t: Throwable, tag: String, message: String) {
        Log.d(tag, message, t)
    }

    open fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    open fun e(t: Throwable, tag: String, message: String) {
        Log.e(tag, message, t)
    }

    open fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    open fun i(t: Throwable, tag: String, message: String) {
        Log.i(tag, message, t)
    }

    open fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    open fun w(t: Throwable, tag: String, message: String) {
        Log.w(tag, message, t)
    }

    open fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    /**
     * Appends one tab-indented "at" line per stack frame, each ending in a newline; a throwable
     * with no frames adds nothing.
     */
    protected fun appendCause(builder: StringBuilder, throwable: Throwable) {
        throwable.stackTrace?.apply {
            for (stackTraceElement in this) {
                builder.append("\tat ").append(stackTraceElement).append("\n")
            }
        }
    }

    /**
     * Walks the cause chain from the given throwable. Each level writes its message (the text
     * "null" when it has none) directly before its frames, and levels are joined by " cause: ".
     * For A caused by B, the result is A's message, A's frames, " cause: ", B's message, then B's
     * frames.
     */
    protected fun throwableMessage(throwable: Throwable): String {
        val builder = StringBuilder()
        var cur: Throwable? = throwable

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
