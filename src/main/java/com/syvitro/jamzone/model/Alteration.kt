/*
 * Pairs each accidental's text form with its display symbols and pitch shift in semitones, from
 * three flats at -3 to three sharps at +3.
 */
package com.syvitro.jamzone.model

enum class Alteration(val str: String, val description: String, val deltaSemitones: Int) {
    bbb("bbb", "\u266D\u266D\u266D", -3),
    bb("bb", "\u266D\u266D", -2),
    b("b", "\u266D", -1),
    none("", "", 0),
    s("#", "\u266F", 1),
    ss("##", "\u266F\u266F", 2),
    sss("###", "\u266F\u266F\u266F", 3);

    companion object {
        // Unknown strings fall back to no alteration
        fun fromString(str: String) = values().find { it.str == str } ?: none
    }
}
