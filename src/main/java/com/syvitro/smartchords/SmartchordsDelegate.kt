package com.syvitro.smartchords

class SmartchordsDelegate {

    companion object {
        /**
         * Runs when SmartchordsDelegate is first loaded, so the native library exists before any
         * external call.
         */
        init {
            System.loadLibrary("smartchords")
        }
    }

    external fun configure(
        sharp: String,
        flat: String,
        triadTypeCaptionPerId: Map<Int, String>,
        captionPerRootInversion: Map<Int, String>,
        captionPerChordTypes: Map<Int, String>
    )

    external fun simplify(
        values: JZTranspositionValues,
        originalKey: String,
        keyChordsMap: Map<String, List<JZChord>>
    ): JZTranspositionResults
}
