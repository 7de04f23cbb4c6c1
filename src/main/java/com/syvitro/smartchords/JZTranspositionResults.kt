/*
 * Bundles a transposition's outcome: the pitch, stepper and neighbouring pitch values, an optional
 * capo, string key mappings, and string-keyed maps from JZChord to simplified chords.
 */
package com.syvitro.smartchords

data class JZTranspositionResults(val pitch: Int,
                                  val stepperChangedComputedPitch: Int,
                                  val nextGreaterPitchValue: Int,
                                  val nextLowerPitchValue: Int,
                                  val capo: Int? = null,
                                  val outputKeys: Map<String, String>,
                                  val outputChords: Map<String, Map<JZChord, JZSimplifiedChords>>)
