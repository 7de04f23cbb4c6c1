/*
 * A piano diagram request that carries only the chord name, with no tuning or capo.
 */
package com.syvitro.jamzone.diagram

class PianoForDiagram(chord: String) : InstrumentForDiagram(chord)
