package com.syvitro.jamzone.service.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale

/**
 * Reads a date given as epoch seconds, as a "yyyy-MM-dd" day (device time zone) or as an ISO-8601
 * date-time such as "2024-05-02T09:00:00Z"; writes the ISO-8601 instant.
 */
class DateAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Date {
        val value = json.asJsonPrimitive
        return when {
            value.isNumber -> Date(value.asLong * 1000)
            value.asString.length == DAY_FORMAT.length -> SimpleDateFormat(DAY_FORMAT, Locale.ENGLISH).parse(value.asString)!!
            else -> Date.from(OffsetDateTime.parse(value.asString).toInstant())
        }
    }

    override fun serialize(src: Date, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.toInstant().toString())
    }

    private companion object {
        const val DAY_FORMAT = "yyyy-MM-dd"
    }
}
