/*
 * Writes a GuitarTuning as a flat JSON object with camelCase keys, the format
 * GuitarTuningDeserializer reads back.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.syvitro.jamzone.diagram.GuitarTuning
import java.lang.reflect.Type

class GuitarTuningSerializer : JsonSerializer<GuitarTuning> {
    override fun serialize(
        src: GuitarTuning?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null tuning gives an empty object instead of JSON null, which lets the return type
        // stay non-null.
        if (src == null) return JsonObject()
        val jsonOb = JsonObject()
        jsonOb.addProperty("id", src.id)
        jsonOb.addProperty("tuningName", src.tuningName)
        jsonOb.addProperty("technicalName", src.technicalName)
        jsonOb.addProperty("formattedValue", src.formattedValue)
        // The MIDI notes go into a JSON array in list order, so the deserializer rebuilds the same
        // sequence.
        val notes = JsonArray()
        src.midiNotes.forEach { notes.add(it) }
        jsonOb.add("midiNotes", notes)
        jsonOb.addProperty("chordShifting", src.chordShifting)
        jsonOb.addProperty("usedAsDefault", src.usedAsDefault)
        return jsonOb
    }
}
