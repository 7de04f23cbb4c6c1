/*
 * Places a chord diagram at a position; equality and hashing ignore the position and use only
 * chord name and chord start.
 */
package unnamed

import com.syvitro.jamzone.diagram.chord.ChordStates

sealed class ChordDiagramPosition(val chordStates: ChordStates, val position: Float, val chordStart: Float) {

    override fun equals(other: Any?): Boolean {
        return (other is ChordDiagramPosition)
                && other.chordStates.chordName == this.chordStates.chordName
                && other.chordStart == this.chordStart
    }

    override fun hashCode(): Int {
        // Maps -0f to 0f: the two starts compare equal, so they must hash alike.
        return 31 * chordStates.chordName.hashCode() + (if (chordStart == 0f) 0f else chordStart).hashCode()
    }

    override fun toString(): String {
        return "position=$position chordStart=$chordStart"
    }
}
