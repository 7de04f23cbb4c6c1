/*
 * Defines the mandolin as a tunable instrument with 12 frets and a single default Standard tuning.
 */
package com.syvitro.jamzone.diagram

object Mandolin: Instrument(), Tunable {
    override val maxFrets = 12

    override val tunings = listOf(
        GuitarTuning(1, "Standard", "standard", "G D A E", listOf(55, 62, 69, 76),0, true)
    )
}
