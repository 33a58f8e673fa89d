/*
 * Gson deserializer turning a JSON object into a map with its keys in order and values
 * deserialized as the map's second type argument, or Any when unparameterized; any non-object JSON
 * yields an empty map.
 */
package com.obtafen.lukasdk.http

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class HttpMapAdapter : JsonDeserializer<Map<*, *>> {

  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<*, *> {
    if (!json.isJsonObject) return LinkedHashMap<Any, Any>()
    val entryType = when (typeOfT) {
      is ParameterizedType -> typeOfT.actualTypeArguments[1]
      else -> Any::class.java
    }
    val jsonObject = json.asJsonObject
    val map = LinkedHashMap<String, Any?>(jsonObject.size())
    for ((key, value) in jsonObject.entrySet()) {
      map.put(key, context.deserialize(value, entryType))
    }
    return map.toMap()
  }
}
