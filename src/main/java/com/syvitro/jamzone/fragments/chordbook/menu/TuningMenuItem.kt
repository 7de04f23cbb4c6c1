/*
 * One tuning row: id, display name, value text and selection flag.
 */
package com.syvitro.jamzone.fragments.chordbook.menu

data class TuningMenuItem(
    val tuningID: Int,
    val tuningName: String,
    val tuningValue: String,
    val selected: Boolean
)
