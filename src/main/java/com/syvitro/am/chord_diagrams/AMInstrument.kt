/*
 * Names four instruments; the diagram search gives GUITAR more frets than the other three.
 */
package com.syvitro.am.chord_diagrams

enum class AMInstrument {
    GUITAR,
    UKULELE,
    MANDOLIN,
    BANJO
}
