/*
 * Builds a TrackVolume from a JSON object with "muted", "solo", "pan" and "volume" keys. A null
 * element yields a default TrackVolume instead of failing.
 */
package com.syvitro.jamzone.service.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syvitro.jamzone.model.TrackVolume
import com.syvitro.jamzone.service.player.TrackMuteStatus
import java.lang.reflect.Type

class TrackVolumeDeserializer : JsonDeserializer<TrackVolume> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TrackVolume {
        return json?.let {
            val v = TrackVolume().apply {
                // The cast throws ClassCastException if the element is not a JSON object.
                with(json as JsonObject) {
                    // Codes 0, 1 and 2 map to their own statuses; 3 and any other value fall
                    // through to Unmute.
                    mute = when (get("muted").asInt) {
                        0 -> TrackMuteStatus.AutoMute
                        1 -> TrackMuteStatus.AutoUnmute
                        2 -> TrackMuteStatus.Mute
                        else -> TrackMuteStatus.Unmute
                    }
                    solo = get("solo").asBoolean
                    pan = get("pan").asInt
                    // Read as a float, while the serializer writes a rounded Int.
                    volume = get("volume").asFloat
                }
            }
            v
        } ?: TrackVolume()
    }
}
