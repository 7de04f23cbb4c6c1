package com.syvitro.jamzone.service.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.syvitro.jamzone.model.TrackVolume
import java.lang.reflect.Type
import kotlin.math.roundToInt

class TrackVolumeSerializer : JsonSerializer<TrackVolume> {
    override fun serialize(
        src: TrackVolume?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null source is written as an empty object.
        return src?.let {
            JsonObject().apply {
                addProperty("muted", it.mute.remoteValue)
                addProperty("solo", it.solo)
                // Volume arrives on the API's 0..100 scale and is rounded on write, so 52.999996
                // goes out as 53, while the deserializer reads it back as a float.
                addProperty("volume", it.volume.roundToInt())
                addProperty("pan", it.pan)
            }
        } ?: JsonObject()
    }
}
