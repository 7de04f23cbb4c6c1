/*
 * Stringed instruments expose their tunings and fret count through this interface, and can find a
 * tuning by its technical name.
 */
package com.syvitro.jamzone.diagram

sealed interface Tunable {
    val tunings: List<GuitarTuning>
    val maxFrets: Int

    /**
     * The name must match exactly, including case; an unmatched name returns the default tuning.
     */
    @Suppress("unused")
    fun getTuningForValue(technicalTuningName: String): GuitarTuning =
        tunings.firstOrNull { tuning -> tuning.technicalName == technicalTuningName }
            ?: tunings.first { it.usedAsDefault }
}
