/*
 * Display state of one piano key: unlit, lit (optionally an octave up), or root.
 */
package com.syvitro.jamzone.diagram.chord.piano

sealed class KeyState {
    object Off: KeyState()
    data class On(val shiftedOctave: Boolean = false): KeyState()
    object Root: KeyState()
}
