/*
 * Turns a diagram shape from the chord-diagram library into the app's per-string guitar state by
 * walking the shape's frets string by string. Muted and open strings map directly. A fretted
 * string either starts a single-finger hold or, when an earlier string already holds the same
 * finger, widens that hold into a contiguous range.
 */
package com.syvitro.jamzone.diagram.chord.guitar

import com.syvitro.am.chord_diagrams.AMDiagramShape
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates.GuitarDiagramState
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates.GuitarDiagramState.StringState

fun AMDiagramShape.toGuitarChordState(): GuitarDiagramState {
    val fretPos = fretPosition
    // Finger groups are raised by one. fingers[idx] below assumes this list has an entry for every
    // string in fretShapes.
    val fingers = fingeringGroups.map { it + 1 }
    val strings: MutableList<StringState> = mutableListOf()

    fretShapes.forEachIndexed { idx, shape ->
        when (shape) {
            -1 -> {
                strings.add(StringState.Muted(idx))
            }
            0 -> {
                strings.add(StringState.Open(idx))
            }
            else -> {
                val finger = fingers[idx]
                // Looks through earlier results for a hold by the same finger, and a match marks a
                // barre across strings.
                val priorIndexedFingerHold = strings.withIndex().firstOrNull {
                    (it.value as? StringState.Hold)?.fingerNumber == finger
                }
                when {
                    priorIndexedFingerHold != null -> {
                        val index = priorIndexedFingerHold.index
                        val priorFingerHold = priorIndexedFingerHold.value as StringState.Hold
                        when (priorFingerHold) {
                            is StringState.Hold.Single -> {
                                // Removing the hold and re-inserting it at the found index keeps
                                // the list in string order. The widened hold keeps the first
                                // string's fret and stretches its range up to the current string.
                                strings.remove(priorFingerHold)
                                strings.add(
                                    index,
                                    StringState.Hold.Contiguous(
                                        priorFingerHold.fretIndex,
                                        priorFingerHold.fingerNumber,
                                        priorFingerHold.stringIndex..idx
                                    )
                                )
                            }
                            is StringState.Hold.Contiguous -> {
                                strings.remove(priorFingerHold)
                                strings.add(
                                    index,
                                    priorFingerHold.copy(
                                        stringRange = priorFingerHold.stringRange.first..idx
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        // Frets are stored relative to the diagram's first fret: with fretPos 0, a
                        // shape of 3 gives 2, and with fretPos 5, a shape of 7 gives 2.
                        val baseFret = if (fretPos == 0) 1 else fretPos
                        val normalizedShape = shape - baseFret
                        strings.add(StringState.Hold.Single(normalizedShape, finger, idx))
                    }
                }
            }
        }
    }
    return GuitarDiagramState(fretPos, strings)
}
