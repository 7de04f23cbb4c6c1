/*
 * Describes one tuning: an id, display and lookup names, per-string MIDI notes, a chord shift and
 * a default flag.
 */
package com.syvitro.jamzone.diagram

data class GuitarTuning(
    val id: Int,
    val tuningName: String,
    val technicalName: String,
    val formattedValue: String,
    val midiNotes: List<Int>,
    val chordShifting: Int,
    val usedAsDefault: Boolean,
)
