/*
 * One instrument row: its id, displayed name and selection flag.
 */
package com.syvitro.jamzone.fragments.chordbook.menu

data class InstrumentMenuItem(
    val instrumentID: Int,
    val instrumentName: String,
    val selected: Boolean
)
