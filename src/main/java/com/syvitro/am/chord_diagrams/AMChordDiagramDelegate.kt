package com.syvitro.am.chord_diagrams

class AMChordDiagramDelegate {

    external fun bestDiagramShapesForInstrument(
        instrument: AMInstrument,
        capoFret: Int,
        tuning: IntArray,
        construction: IntArray,
        standardOmission: IntArray,
        supplementaryOmission: IntArray,
        bassNote: Int,
    ): Array<AMDiagramShape>

    companion object {
        // Runs when the class is first initialized, so the native library is loaded before any
        // external call.
        init {
            System.loadLibrary("chord_diagrams")
        }
    }
}
