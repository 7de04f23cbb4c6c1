/*
 * Reads a GuitarTuning back from the flat camelCase JSON object that GuitarTuningSerializer
 * writes, copying each field under the same key the serializer used.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.syvitro.jamzone.diagram.GuitarTuning
import java.lang.reflect.Type

class GuitarTuningDeserializer  : JsonDeserializer<GuitarTuning> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GuitarTuning? {
        if (json == null) return null
        val jsonOb = json.asJsonObject ?: return null
        val midiNotes = mutableListOf<Int>()
        // The midiNotes values are copied one by one into a new list in stored order, so [40, 45,
        // 50] yields the list 40, 45, 50.
        val notes = jsonOb.get("midiNotes").asJsonArray
        notes.forEach { midiNotes.add(it.asInt) }

        // Each scalar key must be present with a value of the expected type: get returns null for
        // a missing key and the following conversion then throws, so a partial record does not
        // yield a tuning.
        val id = jsonOb.get("id").asInt
        val tuningName = jsonOb.get("tuningName").asString
        val technicalName = jsonOb.get("technicalName").asString
        val formattedValue = jsonOb.get("formattedValue").asString
        val chordShifting = jsonOb.get("chordShifting").asInt
        val usedAsDefault = jsonOb.get("usedAsDefault").asBoolean
        return GuitarTuning(
            id = id,
            tuningName = tuningName,
            technicalName = technicalName,
            formattedValue = formattedValue,
            midiNotes = midiNotes,
            chordShifting = chordShifting,
            usedAsDefault = usedAsDefault
        )
    }
}
