/*
 * Turns a diagram request into chord states by sending it to the guitar or piano builder,
 * depending on the request's sealed type.
 */
package com.syvitro.jamzone.diagram

import com.syvitro.jamzone.diagram.chord.ChordStates
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.diagram.chord.piano.PianoChordsStates

/**
 * No else branch is needed because InstrumentForDiagram is sealed, so adding a subclass forces a
 * new branch here.
 */
fun getKeyStates(instrument: InstrumentForDiagram): ChordStates = when(instrument) {
    is GuitarForDiagram -> GuitarChordsStates.getKeyStates(instrument.chord, instrument.tuning, instrument.capo)
    is PianoForDiagram -> PianoChordsStates.getKeyStates(instrument.chord)
}
