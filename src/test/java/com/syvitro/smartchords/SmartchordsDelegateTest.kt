/*
 * Tests SmartchordsDelegate.simplify on small progressions: transposing by pitch, cutting chords
 * down to triads at BEGINNER, transposing a slash chord's bass, and applying capo with a tuning.
 * The delegate is configured once with caption tables. In each JZChord, the first number is a root
 * id from captionPerRootInversion (1–12 by semitone, 100+ for other spellings) and the second a
 * chord type id from captionPerChordTypes.
 */
package com.syvitro.smartchords

import org.junit.Assert.assertEquals
import org.junit.Test

class SmartchordsDelegateTest {

    private val delegate = SmartchordsDelegate().apply {
        configure(
            sharp = "♯",
            flat = "♭",
            triadTypeCaptionPerId = mapOf(2 to ";", 10 to ";", 3 to "dim", 12 to "dim", 4 to "aug", 99 to "nc"),
            captionPerRootInversion = mapOf(
                1 to "C", 2 to "C♯", 3 to "D", 4 to "E♭", 5 to "E", 6 to "F", 7 to "F♯", 8 to "G", 9 to "G♯",
                10 to "A", 11 to "B♭", 12 to "B", 101 to "B♯", 102 to "D♭", 104 to "D♯", 106 to "E♯",
                107 to "G♭", 108 to "F♭", 109 to "A♭", 111 to "A♯", 112 to "C♭"
            ),
            captionPerChordTypes = mapOf(1 to "", 2 to ";", 3 to "dim", 4 to "aug", 10 to ";7", 11 to "7", 12 to "dim7", 65 to "7♭9")
        )
    }

    /**
     * Wraps one key's chords in a single-entry map under that key. A string instrument is assumed
     * only when a tuning is given.
     */
    private fun simplify(key: String, chords: List<JZChord>, pitch: Int = 0, level: JZLevel = JZLevel.EXPERT,
                         tuning: Int? = null, capo: Boolean = false) = delegate.simplify(
        JZTranspositionValues(level = level, pitch = pitch, stepperChangedComputedPitch = 0,
            isUsingStringInstrument = tuning != null, tuning = tuning, isUsingCapo = capo),
        key, mapOf(key to chords)
    )

    private fun JZTranspositionResults.captions(key: String) = outputChords.getValue(key).values.map { it.renderer.caption }

    @Test
    fun transposesCMajorUpTwo() {
        // C, F, G7, A;, E♭ raised two semitones give D, G, A7, B;, F.
        val chords = listOf(JZChord(1, 1, 0), JZChord(6, 1, 0), JZChord(8, 11, 0), JZChord(10, 2, 0), JZChord(4, 1, 0))
        val results = simplify("C", chords, pitch = 2)
        assertEquals(mapOf("C" to "D"), results.outputKeys)
        assertEquals(listOf("D", "G", "A7", "B;", "F"), results.captions("C"))
        // With pitch 2, the next steps are 3 and 1, and capo stays 0 because no capo is used.
        assertEquals(listOf(2, 2, 3, 1, 0), with(results) { listOf(pitch, stepperChangedComputedPitch, nextGreaterPitchValue, nextLowerPitchValue, capo) })
        // Pitch steps wrap within -6..6.
        assertEquals(-6, simplify("C", chords, pitch = 6).nextGreaterPitchValue)
        // Going below -6 wraps back to 6.
        assertEquals(6, simplify("C", chords, pitch = -6).nextLowerPitchValue)
    }

    @Test
    fun keepsOnlyTheTriadAtTheLowestLevel() {
        // G7, A;7, Bdim7, B♭7♭9 keep only their triad captions, so types 11 and 65 drop to the
        // bare root.
        val chords = listOf(JZChord(8, 11, 0), JZChord(10, 10, 0), JZChord(12, 12, 0), JZChord(11, 65, 0))
        assertEquals(listOf("G", "A;", "Bdim", "B♭"), simplify("C", chords, level = JZLevel.BEGINNER).captions("C"))
        val expert = simplify("C", chords).outputChords.getValue("C").values.map { it.renderer }
        assertEquals(listOf("G7", "A;7", "Bdim7", "B♭7♭9"), expert.map { it.caption })
        // A;7: the triad part is small, the rest superscript; B♭7♭9: accidentals in their own ranges.
        assertEquals(listOf(JZRange(1, 1)) to listOf(JZRange(2, 1)), expert[1].triadTypeRanges to expert[1].typeRanges)
        // The caption "B♭7♭9" has ♭ at 1, 7 at 2, ♭ at 3 and 9 at 4, hence these ranges.
        with(expert[3]) {
            assertEquals(listOf(JZRange(1, 1)), flatRanges)
            assertEquals(listOf(JZRange(2, 1), JZRange(4, 1)), typeRanges)
            assertEquals(listOf(JZRange(3, 1)), typeFlatRanges)
        }
    }

    @Test
    fun transposesTheBassOfASlashChord() {
        val cOverE = listOf(JZChord(1, 1, 5))
        val renderer = simplify("C", cOverE, pitch = 2).outputChords.getValue("C").values.single().renderer
        assertEquals("D/F♯", renderer.caption)
        // In "D/F♯", D is at 0, "/F" covers 1–2 and ♯ is at 3.
        assertEquals(listOf(JZRange(0, 1), JZRange(1, 2)), renderer.normalRanges)
        assertEquals(listOf(JZRange(3, 1)), renderer.sharpRanges)
        // At BEGINNER the bass is dropped and only the root remains.
        assertEquals(listOf("D"), simplify("C", cOverE, pitch = 2, level = JZLevel.BEGINNER).captions("C"))
    }

    @Test
    fun appliesTuningAndCapo() {
        // A♭ on a guitar tuned a half step down sounds like A: capo 2 and G shapes.
        val results = simplify("A♭", listOf(JZChord(109, 1, 0), JZChord(4, 11, 0)), tuning = 1, capo = true)
        // The chord ids 109 (A♭) and 4 (E♭) with type 11 come out two semitones lower as G and D7.
        assertEquals(2, results.capo)
        assertEquals(mapOf("A♭" to "G"), results.outputKeys)
        assertEquals(listOf("G", "D7"), results.captions("A♭"))
    }
}
