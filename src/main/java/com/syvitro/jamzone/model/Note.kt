package com.syvitro.jamzone.model

/**
 * Natural notes, with the MIDI pitch of each in the octave of middle C.
 */
enum class Note(val midiPitch: Int) {
    C(60),
    D(62),
    E(64),
    F(65),
    G(67),
    A(69),
    B(71)
}
