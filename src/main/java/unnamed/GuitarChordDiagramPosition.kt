/*
 * Chord diagram position holding guitar chord states; equality and hashing come from the sealed
 * base.
 */
package unnamed

import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates

class GuitarChordDiagramPosition(
    chord: GuitarChordsStates,
    position: Float,
    chordStart: Float,
): ChordDiagramPosition(chord, position, chordStart)
