/*
 * Holds a note's sharp and flat spellings plus grouped triad-type captions.
 */
package com.syvitro.jamzone.diagram.chord

data class Character(
    val sharp: String,
    val flat: String,
    val triadType : List<TriadType>,
    ) {

    data class TriadType(val typeIds : List<Int>, val caption : String)
}
