package com.syvitro.jamzone.ui.diagram

/**
 * Shows the alternative diagram at alternativeIndex for the chord drawn at position only.
 */
data class ReplaceGuitarDiagramAtPositionEvent(val alternativeIndex: Int, val position: Float)
