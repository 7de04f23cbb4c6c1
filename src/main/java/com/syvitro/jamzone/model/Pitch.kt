/*
 * Models a pitch as a note letter plus an alteration and offers its respellings and transposition.
 * Pitches are parsed by fromString or fromCode. isEquivalent compares semitone classes while
 * equals and hashCode compare spelling, so enharmonic pairs are equivalent but unequal.
 * equivalentIn respells a single sharp or flat to suit a key, equivalent and toDisplayString
 * collapse double and triple alterations through a per-note table, and transpose delegates to
 * Transpositions.
 */
package com.syvitro.jamzone.model

import timber.log.Timber

class Pitch(val note: Note, private val alteration: Alteration) {

    /**
     * Returns the pitch Transpositions computes for this key; if it throws
     * IllegalArgumentException the warning is logged and this pitch comes back unchanged, so
     * callers never see the exception.
     */
    fun transpose(semitone: Int, key: Key) =
        try {
            Transpositions.transpose(key, this, semitone)
        } catch (exception: IllegalArgumentException) {
            Timber.w(exception)
            this
        }

    /**
     * Compares pitch class, not spelling: each midiPitch is reduced modulo 12, so two spellings on
     * the same semitone within the octave match even though equals rejects them.
     */
    fun isEquivalent(other: Pitch) = midiPitch() % SEMITONES_IN_OCTAVE == other.midiPitch() % SEMITONES_IN_OCTAVE

    /**
     * Only double and triple sharps or flats have table entries; their simpler spelling is parsed
     * back into a Pitch, and any other alteration returns this.
     */
    fun equivalent(): Pitch = displayStrings[note]?.let { it[alteration]?.let { s -> fromString(s) } } ?: this

    /**
     * Same lookup as equivalent but returns text; without an entry it joins the note with
     * alteration.description, not the str used by toString.
     */
    fun toDisplayString(): String = displayStrings[note]?.let { it[alteration] } ?: (note.toString() + alteration.description)

    /**
     * Semitone number of the natural note shifted by the alteration's delta.
     */
    private fun midiPitch(): Int = note.midiPitch + alteration.deltaSemitones

    /**
     * Hash and equality both come from toString, so they stay consistent; differently spelled
     * pitches are unequal even when isEquivalent holds.
     */
    override fun hashCode(): Int = toString().hashCode()

    override fun equals(other: Any?): Boolean = toString() == other.toString()

    override fun toString(): String = note.toString() + alteration.str

    /**
     * For example A with Alteration.b under Key.E becomes G sharp, and A with Alteration.s under
     * Key.F becomes B flat; unlisted keys and other alterations keep this.
     */
    fun equivalentIn(key: Key): Pitch = when (note) {
        Note.A -> equivalentForA(key)
        Note.B -> equivalentForB(key)
        Note.C -> equivalentForC(key)
        Note.D -> equivalentForD(key)
        Note.E -> equivalentForE(key)
        Note.F -> equivalentForF(key)
        Note.G -> equivalentForG(key)
    }

    /**
     * Flats in the listed sharp keys take the sharp spelling one letter lower; sharps in the
     * listed flat keys take the flat spelling one letter higher.
     */
    private fun equivalentForA(key: Key): Pitch = when (alteration) {
        Alteration.b -> when (key) {
            Key.D, Key.Bm, Key.E, Key.Csm, Key.Fs, Key.Dsm, Key.G, Key.Em, Key.A, Key.Fsm, Key.B, Key.Gsm ->
                Pitch(Note.G, Alteration.s)
            else -> this
        }
        Alteration.s -> when (key) {
            Key.Db, Key.Bbm, Key.Eb, Key.Cm, Key.F, Key.Dm, Key.Gb, Key.Ebm, Key.Ab, Key.Fm, Key.Bb, Key.Gm ->
                Pitch(Note.B, Alteration.b)
            else -> this
        }
        else -> this
    }

    private fun equivalentForB(key: Key) = when (alteration) {
        Alteration.b -> when (key) {
            Key.D, Key.Bm, Key.E, Key.Csm, Key.Fs, Key.Dsm, Key.G, Key.Em, Key.A, Key.Fsm, Key.B, Key.Gsm ->
                Pitch(Note.A, Alteration.s)
            else -> this
        }
        // keys matched by their enum ordinal
        Alteration.s -> when (key.ordinal) {
            // Ordinals follow the declaration order of Key, so reordering its entries changes
            // which keys turn B sharp into C.
            7, 17, 0, 23,
            6, 16, 8, 18, 10, 20, 12, 21, 1, 24, 3, 13, 5, 15 ->
                Pitch(Note.C, Alteration.none)
            else -> this
        }
        else -> this
    }

    private fun equivalentForC(key: Key) = when (alteration) {
        // keys matched by their enum ordinal
        Alteration.b -> when (key.ordinal) {
            // Also ordinal-based: matching keys turn C flat into B natural.
            5, 15,
            7, 17, 9, 19, 11, 22, 0, 23, 2, 25, 4, 14 ->
                Pitch(Note.B, Alteration.none)
            else -> this
        }
        Alteration.s -> when (key) {
            Key.Db, Key.Bbm, Key.Eb, Key.Cm, Key.Gb,
            Key.Ebm, Key.Ab, Key.Fm, Key.Bb, Key.Gm ->
                Pitch(Note.D, Alteration.b)
            else -> this
        }
        else -> this
    }

    private fun equivalentForD(key: Key) = when (alteration) {
        Alteration.b -> when (key) {
            Key.D, Key.Bm, Key.E, Key.Csm, Key.Fs, Key.Dsm, Key.G, Key.Em, Key.A, Key.Fsm, Key.B, Key.Gsm ->
                Pitch(Note.C, Alteration.s)
            else -> this
        }
        Alteration.s -> when (key) {
            Key.Db, Key.Bbm, Key.Eb, Key.Cm,
            Key.F, Key.Dm, Key.Gb, Key.Ebm,
            Key.Ab, Key.Fm, Key.Bb, Key.Gm ->
                Pitch(Note.E, Alteration.b)
            else -> this
        }
        else -> this
    }

    private fun equivalentForE(key: Key) = when (alteration) {
        Alteration.b -> when (key) {
            Key.D, Key.Bm, Key.E, Key.Csm, Key.Fs, Key.Dsm,
            Key.A, Key.Em, Key.B, Key.Fsm, Key.Gsm ->
                Pitch(Note.D, Alteration.s)
            else -> this
        }
        Alteration.s -> when (key) {
            // Unlike the other sharp branches, this list includes Key.C and Key.Am, respelling E
            // sharp as F there.
            Key.Db, Key.Bbm, Key.Eb, Key.Cm, Key.F, Key.Dm,
            Key.Gb, Key.Ebm, Key.Ab, Key.Fm, Key.Bb, Key.Gm,
            Key.C, Key.Am ->
                Pitch(Note.F, Alteration.none)
            else -> this
        }
        else -> this
    }

    private fun equivalentForF(key: Key) = when (alteration) {
        // keys matched by their enum ordinal
        Alteration.b -> when (key.ordinal) {
            10, 20, 5, 15,
            7, 17, 9, 19, 11, 22, 0, 23, 2, 25, 4, 14 ->
                Pitch(Note.E, Alteration.none)
            else -> this
        }
        Alteration.s -> when (key) {
            Key.Db, Key.Bbm, Key.Eb, Key.Cm, Key.F,
            Key.Dm, Key.Gb, Key.Ebm, Key.Ab, Key.Fm ->
                Pitch(Note.G, Alteration.b)
            else -> this
        }
        else -> this
    }

    private fun equivalentForG(key: Key) = when (alteration) {
        Alteration.b -> when (key) {
            Key.D, Key.Bm, Key.E, Key.Csm, Key.Fs, Key.Dsm, Key.G, Key.Em,
            Key.A, Key.Fsm, Key.B, Key.Gsm ->
                Pitch(Note.F, Alteration.s)
            else -> this
        }
        Alteration.s -> when (key) {
            Key.Db, Key.Bbm, Key.Eb, Key.Cm, Key.F, Key.Dm,
            Key.Gb, Key.Ebm, Key.Ab, Key.Fm, Key.Bb, Key.Gm ->
                Pitch(Note.A, Alteration.b)
            else -> this
        }
        else -> this
    }

    companion object {
        private const val SEMITONES_IN_OCTAVE = 12

        /**
         * The first character is taken as the Note name and the rest as the alteration, e.g. "Db"
         * gives Note.D and Alteration.fromString("b"); a letter outside Note makes valueOf throw
         * IllegalArgumentException.
         */
        fun fromString(str: String): Pitch {
            val note = str.substring(0,1)
            val alteration = str.substring(1)
            return Pitch(Note.valueOf(note), Alteration.fromString(alteration))
        }

        /**
         * Maps a numeric root code to a spelling before parsing, e.g. 2 gives C# while 102 gives
         * Db.
         */
        fun fromCode(root: Int): Pitch = fromString(
            when (root) {
                1 -> "C"
                101 -> "B#"
                2 -> "C#"
                102 -> "Db"
                112 -> "Cb"
                3 -> "D"
                4 -> "Eb"
                104 -> "D#"
                5 -> "E"
                106 -> "E#"
                107 -> "Gb"
                6 -> "F"
                7 -> "F#"
                8 -> "G"
                9 -> "G#"
                109 -> "Ab"
                10 -> "A"
                111 -> "A#"
                108 -> "Fb"
                11 -> "Bb"
                12 -> "B"
                else -> ""
            }
        )
    }

    /**
     * Instance property, so each Pitch builds its own copy; it maps each note's double and triple
     * alterations to a simpler spelling, e.g. C with ss reads as D.
     */
    private val displayStrings = mapOf(
        Note.C to mapOf(
            Alteration.ss to "D",
            Alteration.sss to "D♯",
            Alteration.bb to "A♯",
            Alteration.bbb to "A"
        ),
        Note.D to mapOf(
            Alteration.ss to "E",
            Alteration.sss to "F",
            Alteration.bb to "C",
            Alteration.bbb to "B"
        ),
        Note.E to mapOf(
            Alteration.ss to "F♯",
            Alteration.sss to "G",
            Alteration.bb to "D",
            Alteration.bbb to "C♯"
        ),
        Note.F to mapOf(
            Alteration.ss to "G",
            Alteration.sss to "G♯",
            Alteration.bb to "D♯",
            Alteration.bbb to "D"
        ),
        Note.G to mapOf(
            Alteration.ss to "A",
            Alteration.sss to "A♯",
            Alteration.bb to "F",
            Alteration.bbb to "E"
        ),
        Note.A to mapOf(
            Alteration.ss to "B",
            Alteration.sss to "C",
            Alteration.bb to "G",
            Alteration.bbb to "F♯"
        ),
        Note.B to mapOf(
            Alteration.ss to "C♯",
            Alteration.sss to "D",
            Alteration.bb to "A",
            Alteration.bbb to "G♯"
        )
    )
}
