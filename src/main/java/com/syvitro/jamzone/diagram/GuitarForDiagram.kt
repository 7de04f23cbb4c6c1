/*
 * A diagram request for a fretted instrument, holding the chord name plus its capo and tuning.
 */
package com.syvitro.jamzone.diagram

class GuitarForDiagram(chord: String,
                       val capo: Int,
                       val tuning: GuitarTuning) : InstrumentForDiagram(chord)
