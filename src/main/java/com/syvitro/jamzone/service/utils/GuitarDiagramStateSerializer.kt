/*
 * Turns a GuitarDiagramState into a JSON object holding fret_position and a strings array, the
 * format that GuitarDiagramStateDeserializer reads back. Each StringState becomes a wrapper object
 * whose kind field names the subtype and whose value object holds that subtype's numbers. The when
 * over the subtypes writes one wrapper per state in list order, so the deserializer restores the
 * same sequence.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates.GuitarDiagramState
import java.lang.reflect.Type

class GuitarDiagramStateSerializer : JsonSerializer<GuitarDiagramState> {

    override fun serialize(
        src: GuitarDiagramState?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Null input gives a null element, not an empty object.
        if (src == null) return null
        val jsonOb = JsonObject()
        jsonOb.addProperty("fret_position", src.fretPosition)
        val strings = JsonArray()
        src.stringStates.forEach {
            // A state that matches none of the four branches is left out of the array.
            when (it) {
                is GuitarDiagramState.StringState.Hold.Contiguous -> {
                    val toAdd = JsonObject()
                    val valuOb = JsonObject()
                    valuOb.addProperty("fret_index", it.fretIndex)
                    valuOb.addProperty("finger_number", it.fingerNumber)
                    // The range is stored as a two-element array of its first and last values, so
                    // 2..5 becomes [2, 5].
                    val range = JsonArray()
                    range.add(it.stringRange.first)
                    range.add(it.stringRange.last)
                    valuOb.add("string_range", range)

                    toAdd.addProperty("kind", "hold_contiguous")
                    toAdd.add("value", valuOb)
                    strings.add(toAdd)
                }

                is GuitarDiagramState.StringState.Hold.Single -> {
                    val toAdd = JsonObject()
                    val valuOb = JsonObject()
                    valuOb.addProperty("fret_index", it.fretIndex)
                    valuOb.addProperty("finger_number", it.fingerNumber)
                    valuOb.addProperty("string_index", it.stringIndex)
                    toAdd.addProperty("kind", "hold_single")
                    toAdd.add("value", valuOb)
                    strings.add(toAdd)
                }

                is GuitarDiagramState.StringState.Muted -> {
                    val toAdd = JsonObject()
                    val valuOb = JsonObject()
                    // The muted string's index goes under muted_index, the key the deserializer's
                    // muted branch reads.
                    valuOb.addProperty("muted_index", it.stringIndex)
                    toAdd.addProperty("kind", "muted")
                    toAdd.add("value", valuOb)
                    strings.add(toAdd)
                }

                is GuitarDiagramState.StringState.Open -> {
                    val toAdd = JsonObject()
                    val valuOb = JsonObject()
                    valuOb.addProperty("string_index", it.stringIndex)
                    toAdd.addProperty("kind", "open")
                    toAdd.add("value", valuOb)
                    strings.add(toAdd)
                }
            }
        }
        // The strings array is attached only after all its entries are built, and JsonObject keeps
        // insertion order, so the output lists fret_position before strings.
        jsonOb.add("strings", strings)
        return jsonOb
    }
}
