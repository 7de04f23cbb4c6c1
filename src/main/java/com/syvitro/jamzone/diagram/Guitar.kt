/*
 * Defines the guitar as a tunable instrument with 14 frets and seven tunings, each giving one MIDI
 * note per string from lowest to highest.
 */
package com.syvitro.jamzone.diagram

object Guitar: Instrument(), Tunable {
    override val maxFrets = 14

    /**
     * Ids skip 3, so look tunings up by their id field and not by list position; for example, "-1
     * step" lowers every string by 2 from Standard (40→38, 64→62) and has chordShifting 2.
     */
    override val tunings = listOf(
        GuitarTuning(1,"Standard", "standard","E A D G B E", listOf(40, 45, 50, 55, 59, 64), 0, true),
        GuitarTuning(2,"-1/2 step","tuneDownHalfStep","Eb Ab Db Gb Bb Eb", listOf(39, 44, 49, 54, 58, 63), 1, false),
        GuitarTuning(4,"-1 step", "tuneDownStep", "D G C F A D", listOf(38, 43, 48, 53, 57, 62), 2, false),
        GuitarTuning(5,"Drop D", "dropD", "D A D G B E", listOf(38, 45, 50, 55, 59, 64), 0, false),
        GuitarTuning(6,"Drop C", "dropC","C G C F A D ", listOf(36, 43, 48, 53, 57, 62), 2 , false),
        GuitarTuning(7,"Open D", "openD","D A D F# A D", listOf(38, 45, 50, 54, 57, 62), 0 ,false),
        GuitarTuning(8,"Celtic", "celtic","D A D G A D", listOf(38, 45, 50, 55, 57, 62), 0, false)
    )
}
