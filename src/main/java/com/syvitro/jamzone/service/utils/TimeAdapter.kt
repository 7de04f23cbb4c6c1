/*
 * Maps Time to and from a bare JSON number of seconds, so JSON holds seconds while Time handles
 * its own units internally.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.syvitro.jamzone.model.Time
import java.lang.reflect.Type

class TimeAdapter : JsonDeserializer<Time>, JsonSerializer<Time> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Time =
        Time.fromSecond(json.asDouble)

    override fun serialize(
        src: Time,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        JsonPrimitive(src.toSeconds())
}
