package com.syvitro.jamzone.service.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.syvitro.jamzone.model.Word
import java.lang.reflect.Type

/**
 * Words come as an array, or as an object keyed by word whose values are taken in entry order;
 * anything else throws.
 */
class WordDeserializer : JsonDeserializer<List<Word>> {

    override fun deserialize(json: JsonElement, typeOfT: Type, ctx: JsonDeserializationContext): List<Word> {
        val elements = when {
            json.isJsonArray -> json.asJsonArray.toList()
            json.isJsonObject -> json.asJsonObject.entrySet().map { it.value }
            else -> throw RuntimeException(EXCEPTION_MSG + json.javaClass)
        }
        return elements.map { ctx.deserialize<Word>(it, Word::class.java) }
    }
}
