package com.syvitro.jamzone.model

import com.google.gson.annotations.JsonAdapter
import com.syvitro.jamzone.service.utils.WordDeserializer

/**
 * words is read through WordDeserializer. interval is built once, on first access.
 */
data class Tile(
    val bpm: Double = 0.0,
    val start: Time = Time.ZERO,
    val end: Time = Time.ZERO,
    val subBeats: List<Beat> = emptyList(),
    @JsonAdapter(WordDeserializer::class) val words: List<Word> = emptyList()
) {
    /**
     * Build the time interval in which the tile is played
     */
    val interval: Interval by lazy { Interval(start, end) }
}
