/*
 * Chord diagram position holding piano chord states; equality and hashing come from the sealed
 * base.
 */
package unnamed

import com.syvitro.jamzone.diagram.chord.piano.PianoChordsStates

class PianoChordDiagramPosition(
    chord: PianoChordsStates,
    position: Float,
    chordStart: Float,
): ChordDiagramPosition(chord, position, chordStart)
