package com.syvitro.jamzone.ui.diagram

/**
 * Shows the alternative diagram at alternativeIndex for every occurrence of the chord.
 */
data class ReplaceGuitarDiagramEvent(val alternativeIndex: Int, val chordName: String)
