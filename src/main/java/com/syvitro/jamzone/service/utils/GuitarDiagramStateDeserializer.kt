/*
 * Rebuilds a GuitarDiagramState from the JSON tree that GuitarDiagramStateSerializer writes: a
 * fret_position number plus a strings array whose entries each carry a kind tag and a value
 * object. Each entry becomes one StringState subtype chosen by its kind, and the states keep the
 * array's order. The per-kind key names are literals repeated in the serializer, so a key renamed
 * on one side must be renamed on the other, or reading breaks.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates.GuitarDiagramState
import java.lang.reflect.Type

class GuitarDiagramStateDeserializer : JsonDeserializer<GuitarDiagramState> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GuitarDiagramState? {
        // A null element yields a null state rather than an empty diagram.
        if (json == null) return null
        val stringStates = mutableListOf<GuitarDiagramState.StringState>()
        val jsonOb = json.asJsonObject

        val strings = jsonOb.getAsJsonArray("strings")
        strings.forEach {
            val subType = it.asJsonObject.getAsJsonPrimitive("kind").asString ?: return@forEach
            // There is no else branch, so an entry whose kind matches none of these four adds no
            // state and the rest of the array is still read.
            when (subType) {
                "hold_single" -> {
                    val asObject = it.asJsonObject.getAsJsonObject("value")
                    stringStates.add(
                        GuitarDiagramState.StringState.Hold.Single(
                            fretIndex = asObject.get("fret_index").asInt,
                            fingerNumber = asObject.get("finger_number").asInt,
                            stringIndex = asObject.get("string_index").asInt
                        )
                    )
                }

                "open" -> {
                    val asObject = it.asJsonObject.getAsJsonObject("value")
                    stringStates.add(
                        GuitarDiagramState.StringState.Open(
                            stringIndex = asObject.get("string_index").asInt
                        )
                    )
                }

                "muted" -> {
                    // Muted reads its index from muted_index, not string_index, because that is
                    // the key the serializer writes for this kind.
                    val asObject = it.asJsonObject.getAsJsonObject("value")
                    stringStates.add(
                        GuitarDiagramState.StringState.Muted(
                            stringIndex = asObject.get("muted_index").asInt
                        )
                    )
                }

                "hold_contiguous" -> {
                    val asObject = it.asJsonObject.getAsJsonObject("value")
                    // string_range holds the two inclusive ends, so [2, 5] becomes 2..5; any
                    // elements after the second are ignored.
                    val range = asObject.getAsJsonArray("string_range").map { it.asInt }
                    stringStates.add(
                        GuitarDiagramState.StringState.Hold.Contiguous(
                            fretIndex = asObject.get("fret_index").asInt,
                            fingerNumber = asObject.get("finger_number").asInt,
                            stringRange = range[0].. range[1]
                        )
                    )
                }
            }

        }
        val fretPosition = jsonOb.get("fret_position").asInt
        return GuitarDiagramState(fretPosition, stringStates)
    }
}
