/*
 * Holds a span from start to end and its display color.
 */
package com.syvitro.jamzone.model

data class LyricsInterval(
    val start: Float,
    val end: Float,
    val color: String
)
