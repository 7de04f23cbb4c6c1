/*
 * Defines the ukulele with 12 frets; its notes are not in ascending order because the first string
 * is high (67 above 60), and D Tuning raises each note by 2 (60→62) with chordShifting 2.
 */
package com.syvitro.jamzone.diagram

object Ukulele : Instrument(), Tunable {
    override val maxFrets = 12

    override val tunings = listOf(
        GuitarTuning(1, "C Tuning", "Ctuning", "G C E A", listOf(67, 60, 64, 69), 0, true),
        GuitarTuning(2, "D Tuning", "Dtuning", "A D F# B", listOf(69, 62, 66, 71), 2, false)
    )

}
