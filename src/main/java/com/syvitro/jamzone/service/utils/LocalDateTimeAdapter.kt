/*
 * Converts a LocalDateTime to and from a JSON number of whole seconds since the epoch, treating
 * the local time as if it were UTC.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.ZoneOffset

class LocalDateTimeAdapter : JsonDeserializer<LocalDateTime>, JsonSerializer<LocalDateTime> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalDateTime {
        // The nanosecond argument is 0, and toEpochSecond drops fractions on the way out, so
        // sub-second precision is lost; for example, 0 maps to 1970-01-01T00:00.
        return LocalDateTime.ofEpochSecond(json.asLong, 0, ZoneOffset.UTC)
    }

    override fun serialize(
        src: LocalDateTime,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.toEpochSecond(ZoneOffset.UTC))
    }
}
