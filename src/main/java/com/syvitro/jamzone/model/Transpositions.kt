/*
 * Transposes a note spelling from one key to another by position. Each key has a table of 21 pitch
 * spellings in the same order, so a pitch's index in the source key's table picks the matching
 * spelling in the shifted key's table. Major and minor keys are looked up in separate maps. When a
 * pitch is not found in its key's table, the key's enharmonic equivalent is tried before an
 * exception is thrown.
 */
package com.syvitro.jamzone.model

class Transpositions {
    companion object {
        /**
         * Every table lists 21 spellings in the same order relative to its tonic, so index 6 is E
         * in C and F# in D; transpose relies on this alignment.
         */
        val GKeyPitches = listOf("G", "G#", "Ab", "A", "A#", "Bb", "B", "B#", "Cb", "C", "C#", "Db", "D", "D#", "Eb", "E", "E#", "F", "F#", "F##", "Gb").map { Pitch.fromString(it) }
        val AbKeyPitches = listOf("Ab", "A", "Bbb", "Bb", "B", "Cb", "C", "C#", "Dbb", "Db", "D", "Ebb", "Eb", "E", "Fb", "F", "F#", "Gb", "G", "G#", "Abb").map { Pitch.fromString(it) }
        val AKeyPitches = listOf("A", "A#", "Bb", "B", "B#", "C", "C#", "C##", "Db", "D", "D#", "Eb", "E", "E#", "F", "F#", "F##", "G", "G#", "G##", "Ab").map { Pitch.fromString(it) }
        val BbKeyPitches = listOf("Bb", "B", "Cb", "C", "C#", "Db", "D", "D#", "Ebb", "Eb", "E", "Fb", "F", "F#", "Gb", "G", "G#", "Ab", "A", "A#", "Bbb").map { Pitch.fromString(it) }
        val BKeyPitches = listOf("B", "B#", "C", "C#", "C##", "D", "D#", "D##", "Eb", "E", "E#", "F", "F#", "F##", "G", "G#", "G##", "A", "A#", "A##", "Bb").map { Pitch.fromString(it) }
        val CKeyPitches = listOf("C", "C#", "Db", "D", "D#", "Eb", "E", "E#", "Fb", "F", "F#", "Gb", "G", "G#", "Ab", "A", "A#", "Bb", "B", "B#", "Cb").map { Pitch.fromString(it) }
        val DbKeyPitches = listOf("Db", "D", "Ebb", "Eb", "E", "Fb", "F", "F#", "Gbb", "Gb", "G", "Abb", "Ab", "A", "Bbb", "Bb", "B", "Cb", "C", "C#", "Dbb").map { Pitch.fromString(it) }
        val DKeyPitches = listOf("D", "D#", "Eb", "E", "E#", "F", "F#", "F##", "Gb", "G", "G#", "Ab", "A", "A#", "Bb", "B", "B#", "C", "C#", "C##", "Db").map { Pitch.fromString(it) }
        val EbKeyPitches = listOf("Eb", "E", "Fb", "F", "F#", "Gb", "G", "G#", "Abb", "Ab", "A", "Bbb", "Bb", "B", "Cb", "C", "C#", "Db", "D", "D#", "Ebb").map { Pitch.fromString(it) }
        val EKeyPitches = listOf("E", "E#", "F", "F#", "F##", "G", "G#", "G##", "Ab", "A", "A#", "Bb", "B", "B#", "C", "C#", "C##", "D", "D#", "D##", "Eb").map { Pitch.fromString(it) }
        val FKeyPitches = listOf("F", "F#", "Gb", "G", "G#", "Ab", "A", "A#", "Bbb", "Bb", "B", "Cb", "C", "C#", "Db", "D", "D#", "Eb", "E", "E#", "Fb").map { Pitch.fromString(it) }
        val FsKeyPitches = listOf("F#", "F##", "G", "G#", "G##", "A", "A#", "A##", "Bb", "B", "B#", "C", "C#", "C##", "D", "D#", "D##", "E", "E#", "E##", "F").map { Pitch.fromString(it) }
        val GbKeyPitches = listOf("Gb", "G", "Abb", "Ab", "A", "Bbb", "Bb", "B", "Cbb", "Cb", "C", "Dbb", "Db", "D", "Ebb", "Eb", "E", "Fb", "F", "F#", "Gbb").map { Pitch.fromString(it) }
        /**
         * These sharp minor keys have no major table in the maps, so they get their own tables
         * starting on the sharp tonic.
         */
        val GsmKeyPitches = listOf("G#", "G##", "A", "A#", "A##", "B", "B#", "B##", "C", "C#", "C##", "D", "D#", "D##", "E", "E#", "E##", "F#", "F##", "F###", "G").map { Pitch.fromString(it) }
        val CsmKeyPitches = listOf("C#", "C##", "D", "D#", "D##", "E", "E#", "E##", "F", "F#", "F##", "G", "G#", "G##", "A", "A#", "A##", "B", "B#", "B##", "C").map { Pitch.fromString(it) }
        val DsmKeyPitches = listOf("D#", "D##", "E", "E#", "E##", "F#", "F##", "F###", "G", "G#", "G##", "A", "A#", "A##", "B", "B#", "B##", "C#", "C##", "C###", "D").map { Pitch.fromString(it) }

        private val majorTranspositions = mapOf(
                Key.G to GKeyPitches,
                Key.Ab to AbKeyPitches,
                Key.A to AKeyPitches,
                Key.Bb to BbKeyPitches,
                Key.B to BKeyPitches,
                Key.C to CKeyPitches,
                Key.Db to DbKeyPitches,
                Key.D to DKeyPitches,
                Key.Eb to EbKeyPitches,
                Key.E to EKeyPitches,
                Key.F to FKeyPitches,
                Key.Gb to GbKeyPitches,
                Key.Fs to FsKeyPitches,
        )

        /**
         * Minor keys mostly reuse the table of the major key on the same tonic, so Am and A share
         * AKeyPitches.
         */
        private val minorTranspositions = mapOf(
                Key.Gm to GKeyPitches,
                Key.Gsm to GsmKeyPitches,
                Key.Am to AKeyPitches,
                Key.Bbm to BbKeyPitches,
                Key.Bm to BKeyPitches,
                Key.Cm to CKeyPitches,
                Key.Csm to CsmKeyPitches,
                Key.Dm to DKeyPitches,
                Key.Ebm to EbKeyPitches,
                Key.Dsm to DsmKeyPitches,
                Key.Em to EKeyPitches,
                Key.Fm to FKeyPitches,
                Key.Fsm to FsKeyPitches,
        )

        /**
         * Example: transpose(Key.C, E, 2) finds E at index 6 of CKeyPitches; if Key.C.shifted(2)
         * is Key.D, the result is DKeyPitches[6], which is F#.
         */
        fun transpose(key: Key, pitch: Pitch, semitone: Int): Pitch {
            // A zero shift returns the pitch as given, without checking that it appears in the
            // key's table.
            if (semitone == 0) {
                return pitch
            }
            // indexOf yields -1 when the spelling is absent from the key's table, for example Fb
            // under GKeyPitches, so the equivalent key is tried next.
            getTranspositions(key)?.indexOf(pitch)?.let { index ->
                if (index >= 0) {
                    return getTranspositions(key.shifted(semitone))!![index]
                }
            }
            // fall back to the enharmonic equivalent key
            key.equivalent?.let { equivalentKey ->
                getTranspositions(equivalentKey)?.indexOf(pitch)?.let { index ->
                    if (index >= 0) {
                        return getTranspositions(equivalentKey.shifted(semitone))!![index]
                    }
                }
            }
            // Reached when there is no equivalent key, or when the pitch is missing from both the
            // key's table and its equivalent's.
            throw IllegalArgumentException("unable to transpose $pitch with key $key")
        }

        /**
         * The map is chosen by key.major, so a key that appears only in the other map yields null.
         */
        private fun getTranspositions(key: Key): List<Pitch>? = when (key.major) {
            true -> majorTranspositions[key]
            false -> minorTranspositions[key]
        }
    }
}
