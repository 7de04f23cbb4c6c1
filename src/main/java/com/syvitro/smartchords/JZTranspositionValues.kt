/*
 * Bundles one transposition request's inputs; pitch is required, and a missing tuning counts as no
 * shift.
 */
package com.syvitro.smartchords

data class JZTranspositionValues(
    val level: JZLevel = JZLevel.EXPERT,
    val event: JZEvent = JZEvent.OTHER,
    val pitch: Int,
    val stepperChangedComputedPitch: Int,
    val isUsingStringInstrument: Boolean = false,
    val tuning: Int?,
    val isUsingCapo: Boolean = false
)
