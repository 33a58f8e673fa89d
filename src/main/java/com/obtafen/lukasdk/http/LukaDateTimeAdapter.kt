/*
 * Converts Date values to and from JSON strings of the form yyyy-MM-dd HH:mm:ss in UTC, mapping
 * JSON null to null both ways; for example, the epoch is written as 1970-01-01 00:00:00.
 */
package com.obtafen.lukasdk.http

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LukaDateTimeAdapter : TypeAdapter<Date>() {
    companion object {
        /**
         * Builds a new formatter on every call, so no SimpleDateFormat instance is shared between
         * threads.
         */
        internal fun dateFormat(): DateFormat {
            val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format
        }
    }

    override fun read(input: JsonReader): Date? {
        try {
            if (input.peek() === JsonToken.NULL) {
                input.nextNull()
                return null
            }
            return dateFormat().parse(input.nextString())
        } catch (e: ParseException) {
            // Unparsable text surfaces as Gson's JsonSyntaxException.
            throw JsonSyntaxException(e)
        }
    }

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null)
            out.nullValue()
        else
            out.value(dateFormat().format(value))
    }
}
