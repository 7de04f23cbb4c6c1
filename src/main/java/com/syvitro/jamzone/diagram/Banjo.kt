/*
 * Defines the banjo as a tunable instrument with 12 frets and two tunings, with Open G as the
 * default.
 */
package com.syvitro.jamzone.diagram

object Banjo : Instrument(), Tunable {
    override val maxFrets = 12

    override val tunings = listOf(
        GuitarTuning(1, "Open G ", "openG", "D G B D", listOf(50, 55, 59, 62), 0, true),
        GuitarTuning(2, "Drop C", "dropC", "C G B D", listOf(48, 55, 59, 62), 0, false)
    )
}
