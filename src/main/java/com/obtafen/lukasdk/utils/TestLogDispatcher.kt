/*
 * Overrides all eight log methods of LogDispatcher so that none of them reaches android.util.Log.
 * Each call prints one line to standard output showing the current date, a one-letter level, the
 * tag and the message.
 */
package com.obtafen.lukasdk.utils

import java.util.Date

internal class TestLogDispatcher : LogDispatcher() {
    private fun write(level: String, tag: String, message: String, t: Throwable? = null) {
        println("${Date()} $level/${tag}: $message")
        // When a throwable is given, its cause chain is printed after the line via
        // throwableMessage, with no trailing newline added.
        t?.apply { print(throwableMessage(this)) }
    }

    override fun d(tag: String, message: String) {
        write("D", tag, message)
    }

    override fun d(t: Throwable, tag: String, message: String) {
        write("D", tag, message, t)
    }

    override fun e(tag: String, message: String) {
        write("E", tag, message)
    }

    override fun e(t: Throwable, tag: String, message: String) {
        write("E", tag, message, t)
    }

    override fun i(tag: String, message: String) {
        write("I", tag, message)
    }

    override fun i(t: Throwable, tag: String, message: String) {
        write("I", tag, message, t)
    }

    override fun w(tag: String, message: String) {
        write("W", tag, message)
    }

    override fun w(t: Throwable, tag: String, message: String) {
        write("W", tag, message, t)
    }
}
