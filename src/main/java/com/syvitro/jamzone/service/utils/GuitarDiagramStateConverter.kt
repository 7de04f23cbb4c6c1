/*
 * Stores a GuitarDiagramState in an ObjectBox String column as JSON. It uses the custom
 * deserializer on read and the custom serializer on write.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.GsonBuilder
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import io.objectbox.converter.PropertyConverter

class GuitarDiagramStateConverter : PropertyConverter<GuitarChordsStates.GuitarDiagramState, String> {

    override fun convertToEntityProperty(databaseValue: String?): GuitarChordsStates.GuitarDiagramState? {
        // A new Gson is built on every call. A null column reads back as null, and a null entity
        // is written as the JSON text null.
        return GsonBuilder()
            .registerTypeAdapter(GuitarChordsStates.GuitarDiagramState::class.java, GuitarDiagramStateDeserializer())
            .create()
            .fromJson(databaseValue, GuitarChordsStates.GuitarDiagramState::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: GuitarChordsStates.GuitarDiagramState?): String {
        return GsonBuilder()
            .registerTypeAdapter(GuitarChordsStates.GuitarDiagramState::class.java, GuitarDiagramStateSerializer())
            .create()
            .toJson(entityProperty, GuitarChordsStates.GuitarDiagramState::class.java)
    }
}
