/*
 * Turns a chord string into the states of one twelve-key octave, split into white and black key
 * lists. getKeyStates builds the Chord, marks the root key, then lays the Piano construction's
 * semitone offsets over the root index. Finally it groups the twelve states by key color, keeping
 * index order within each group.
 */
package com.syvitro.jamzone.diagram.chord.piano

import com.syvitro.jamzone.diagram.Piano
import com.syvitro.jamzone.diagram.chord.Chord
import com.syvitro.jamzone.diagram.chord.ChordStates
import com.syvitro.jamzone.diagram.chord.MissingConstructionException

class PianoChordsStates(name: String): ChordStates(name) {

    companion object {
        private const val KEY_COUNT = 12

        internal fun getKeyStates(string: String): PianoChordsStates {
            val chord = Chord.build(string)
            val chordStates = PianoChordsStates(string)

            val keyStates: MutableList<KeyState> = MutableList(size = KEY_COUNT) { KeyState.Off }

            // root
            when {
                // When a distinct bass note exists, the bass key becomes Root and the chord root
                // is shown as an ordinary lit key.
                chord.bassNote != null && chord.bassNote != chord.rootNote -> {
                    keyStates[chord.rootNote.index] = KeyState.On(shiftedOctave = false)
                    keyStates[chord.bassNote!!.index] = KeyState.Root
                }
                else -> keyStates[chord.rootNote.index] = KeyState.Root
            }

            val rootIndex = chord.rootNote.index
            (chord.chordCaption.construction[Piano::class] as Array<Int>?)?.map {
                // Offsets wrap into the octave, e.g. root 9 with offset 14 gives (9 + 14) % 12 =
                // 11, marked shiftedOctave because 14 >= 12.
                val index = (rootIndex + it) % KEY_COUNT
                // A Root key is never overwritten when an interval lands on it.
                if (keyStates[index] !is KeyState.Root) {
                    keyStates[index] = KeyState.On(shiftedOctave = it >= KEY_COUNT)
                }
            } ?: throw MissingConstructionException("Couldn't find piano construction for : $chord ")

            // The white list gets indices 0, 2, 4, 5, 7, 9, 11 in that order (seven states), and
            // the black list gets the remaining five.
            val keyGroups = keyStates.withIndex().groupBy({ isWhite(it.index) }, { it.value })
            chordStates.apply {
                whiteKeyStates.addAll(keyGroups[true]?.toList().orEmpty())
                blackKeyStates.addAll(keyGroups[false]?.toList().orEmpty())
            }

            return chordStates
        }

        private fun isWhite(index: Int): Boolean {
            return when (index) {
                0, 2, 4, 5, 7, 9, 11 -> true
                1, 3, 6, 8, 10, -> false
                else -> throw Exception("Invalid key index")
            }
        }
    }

    val whiteKeyStates: MutableList<KeyState> = mutableListOf()
    val blackKeyStates: MutableList<KeyState> = mutableListOf()

    override fun toString(): String {
        return """Name $chordName White States $whiteKeyStates / Black States : $blackKeyStates"""
    }
}
