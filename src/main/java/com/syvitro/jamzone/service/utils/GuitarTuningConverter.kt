/*
 * Lets ObjectBox store a GuitarTuning as a JSON string, routing reads through
 * GuitarTuningDeserializer and writes through GuitarTuningSerializer. Each call builds its own
 * Gson that holds only the one adapter it needs, so the two directions share no state.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.GsonBuilder
import com.syvitro.jamzone.diagram.GuitarTuning
import io.objectbox.converter.PropertyConverter

class GuitarTuningConverter: PropertyConverter<GuitarTuning, String> {
    override fun convertToEntityProperty(databaseValue: String?): GuitarTuning? {
        val gson = GsonBuilder()
            .registerTypeAdapter(GuitarTuning::class.java, GuitarTuningDeserializer())
            .create()
        return gson.fromJson(databaseValue, GuitarTuning::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: GuitarTuning?): String? {
        val gson = GsonBuilder()
            .registerTypeAdapter(GuitarTuning::class.java, GuitarTuningSerializer())
            .create()
        return gson.toJson(entityProperty, GuitarTuning::class.java)
    }
}
