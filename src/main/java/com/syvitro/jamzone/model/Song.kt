/*
 * Holds song metadata read through Gson, and picks the artist name for a language and the key in
 * effect at a playback time.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.JsonAdapter
import com.syvitro.jamzone.service.utils.KeysDeserializer
import java.io.Serializable
import java.util.Locale

data class Song (
        var id: Long,
        var preview: Boolean,
        val title: String,
        val artist: Map<String, String>,
        val year: Int,
        val bpm: Double,
        val duration: Time = Time.ZERO,
        val key: Key,
        @JsonAdapter(KeysDeserializer::class) val keys: Map<String, Key>,
        val styles: Map<String, List<String>>
) : Serializable {

    val localizedArtist: String
        get() = getArtist(Locale.getDefault().language.lowercase(Locale.getDefault()))

    fun getArtist(lang: String): String {
        if (artist.containsKey(lang)) {
            return artist[lang]!!
        }
        return artist.values.first()
    }

    fun getKey(time: Time): Key {
        if (keys.isEmpty()) return key
        val t = time.toSeconds()
        // Map keys are start times in seconds, and findLast takes the last entry that starts
        // before t, so with keys 0 and 30 a time of 45 s picks the key at 30.
        val key = keys.entries.findLast { it.key.toDouble() < t }?.value
        return key ?: this.key // fall back to the song's main key
    }
}
