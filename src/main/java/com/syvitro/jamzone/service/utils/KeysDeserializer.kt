/*
 * Reads a String-to-Key map. It treats any JSON array, even a non-empty one, as an empty map and
 * hands a JSON object to the surrounding Gson context. Any other kind of element raises a
 * RuntimeException naming the element's class.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.syvitro.jamzone.model.Key
import java.lang.reflect.Type

class KeysDeserializer : JsonDeserializer<Map<String, Key>> {

    override fun deserialize(json: JsonElement, typeOfT: Type, ctx: JsonDeserializationContext): Map<String, Key> {
        return if (json.isJsonArray) {
            emptyMap()
        } else {
            if (json.isJsonObject) ctx.deserialize<Map<String, Key>>(
                json,
                object : TypeToken<Map<String?, Key?>?>() {}.type
            ) else throw RuntimeException(EXCEPTION_MSG + json.javaClass)
        }
    }
}
