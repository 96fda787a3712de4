/*
 * Flattens a JSON object into a string-to-string map with one entry per top-level key. String
 * values are used as they are, and other primitives and JSON null are kept as their JSON text.
 * Arrays are dropped. A nested object gives the string stored under the same key, or else its
 * first string value.
 */
package com.lorsaria.amped.networking.networking.user.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class SongsPlayedDeserializer : JsonDeserializer<Map<String, String>> {
    /**
     * Builds a new map on each call, and a null element gives an empty map.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Map<String, String> {
        val result = mutableMapOf<String, String>()

        // json is expected to be an object containing several fields
        val jsonObject = json?.asJsonObject

        jsonObject?.entrySet()?.forEach {
            val key = it.key
            val value = it.value

            // Arrays fall through both checks without being written, so their keys never appear in
            // the result.
            if ((value as? JsonObject) == null) {
                // value is not object
                if ((value as? JsonArray) == null) {
                    // value is not array
                    if ((value as? JsonPrimitive)?.isString == true) {
                        // If it's a string then just use it
                        result[key] = value.asString
                    } else {
                        // otherwise fall back to its JSON text
                        result[key] = value.toString()
                    }
                }
            } else {
                // value is object, get from the given object the value which matches the key
                // if that isn't a string, use the first entry which has a string value
                val valueObj = value as JsonObject

                // For key "song", {"song":"A","x":"B"} gives "A", while {"id":3,"title":"B"} gives
                // "B", the first string found in entry order.
                val keyValue = valueObj.get(key)
                val properValue = (if ((keyValue as? JsonPrimitive)?.isString == true) keyValue
                    else valueObj.entrySet().firstOrNull { (it.value as? JsonPrimitive)?.isString == true }?.value)?.asString

                // A nested object with no non-blank string value leaves its key out, so the result
                // can have fewer entries than the input.
                if (!properValue.isNullOrBlank()) {
                    result[key] = properValue
                }
            }

        }

        return result
    }
}
