/*
 * Lets Gson read and write LiveData holders. Serializing writes the holder's current value, or
 * JSON null when it holds none. Deserializing parses the JSON as the holder's first type argument
 * and passes the result to make(), which each subclass implements to build the holder. Single
 * builds it with LiveDatas.from.
 */
package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.LiveData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class LiveDataAdapter<K : LiveData<*>> : JsonSerializer<K>, JsonDeserializer<K> {

	override fun serialize(liveData: K?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
		val raw = liveData?.value
		return if (raw != null)
			(context.serialize(raw))
		else
			(JsonNull.INSTANCE)
	}

	override fun deserialize(
		json: JsonElement,
		typeOfT: Type,
		context: JsonDeserializationContext
	): K {
		// A raw type or one without arguments falls back to GENERIC_TYPE, so a raw LiveData reads
		// a JSON object as a map of strings.
		val type = (if (typeOfT is ParameterizedType) {
			val args = typeOfT.actualTypeArguments
			if (args.isNotEmpty()) args[0] else GENERIC_TYPE
		} else
			GENERIC_TYPE)

		return (make(context.deserialize(json, type)))
	}

	protected abstract fun make(value: Any?): K

	companion object {

		// Used when the target type carries no type argument
		private val GENERIC_TYPE =
			object : TypeToken<Map<String?, String?>?>() {}.getType()
	}

	class Single : LiveDataAdapter<LiveData<*>>() {

		override fun make(value: Any?): LiveData<*> {

			return LiveDatas.from(value)
		}
	}
}
