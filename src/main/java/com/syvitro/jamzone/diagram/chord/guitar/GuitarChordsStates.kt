/*
 * Holds the guitar diagrams chosen for one chord name under a given tuning and capo, with one
 * diagram displayed and the full list kept as alternates. The companion builds an instance by
 * turning the chord's intervals into pitch classes, asking the diagram delegate for best-fit
 * shapes and converting each one with toGuitarChordState. For Java serialization the instance is
 * swapped for a smaller proxy holding the tuning id and the encoded diagrams, and the proxy
 * rebuilds a full instance when read back.
 */
package com.syvitro.jamzone.diagram.chord.guitar

import com.syvitro.am.chord_diagrams.AMChordDiagramDelegate
import com.syvitro.am.chord_diagrams.AMInstrument
import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.GuitarTuning
import com.syvitro.jamzone.diagram.chord.Chord
import com.syvitro.jamzone.diagram.chord.ChordStates
import com.syvitro.jamzone.diagram.getTuningForId
import com.syvitro.jamzone.model.AlternativeGuitarDiagram
import java.io.Serializable

data class GuitarChordsStates(val name: String,
                              val tuning: GuitarTuning,
                              val capo: Int,
                              var displayedDiagram: GuitarDiagramState,
                              var alternateDiagrams: List<GuitarDiagramState>) : ChordStates(name), Serializable {

    /**
     * A Contiguous hold stands for several strings played by one finger, so stringStates can have
     * fewer entries than the guitar has strings.
     */
    data class GuitarDiagramState(val fretPosition: Int, val stringStates: List<StringState>) {
        sealed class StringState {
            sealed class Hold : StringState() {
                abstract val fingerNumber: Int
                /**
                 * fretIndex counts from the diagram's first fret rather than from the nut, as set
                 * in toGuitarChordState.
                 */
                abstract val fretIndex: Int

                data class Single(override val fretIndex: Int, override val fingerNumber: Int, val stringIndex: Int) : Hold()
                data class Contiguous(override val fretIndex: Int,
                                      override val fingerNumber: Int,
                    val stringRange: IntRange
                ) : Hold()

            }

            data class Open(val stringIndex: Int) : StringState()

            data class Muted(val stringIndex: Int) : StringState()

        }
    }

    /**
     * Passed in fragment arguments as a Serializable, while the tuning and the diagram states are
     * not: they travel as the tuning id and the diagrams' stored (encoded) form.
     */
    private fun writeReplace(): Any = SerializedForm(
        name, tuning.id, capo,
        AlternativeGuitarDiagram.encodeDiagram(displayedDiagram),
        alternateDiagrams.map { AlternativeGuitarDiagram.encodeDiagram(it) }
    )

    /**
     * Only plain strings and ints travel in this proxy, so it can be serialized without the tuning
     * or diagram types.
     */
    private class SerializedForm(
        val name: String, val tuningId: Int, val capo: Int, val displayed: String, val alternates: List<String>
    ) : Serializable {
        // Restores a full instance by looking up the tuning by its id and decoding each stored
        // diagram string in the same order it was written.
        private fun readResolve(): Any = GuitarChordsStates(
            name, Guitar.getTuningForId(tuningId), capo,
            AlternativeGuitarDiagram.decodeDiagram(displayed),
            alternates.map { AlternativeGuitarDiagram.decodeDiagram(it) }
        )
    }

    companion object {
        private const val SEMITONES_PER_OCTAVE = 12

        /**
         * Parses the chord name and gathers its guitar construction plus its standard and
         * supplementary omissions, each transposed to the root. It then passes them to the
         * delegate together with the capo and the shifted tuning.
         */
        internal fun getKeyStates(string: String, tuning: GuitarTuning, capo: Int): GuitarChordsStates {
            val chord = Chord.build(string)
            val diagramDelegate = AMChordDiagramDelegate()

            // Each interval is moved by the root index and wrapped to one octave, so interval 7 on
            // root index 9 gives 16 rem 12 = 4. A chord with no guitar entry yields an empty array
            // instead of null.
            val constructionIntervals = chord.chordCaption.construction[Guitar::class]?.let {
                it.modulateConstruction(chord.rootNote.index)
            } ?: IntArray(0)

            // Omissions are transposed the same way as the construction, and a missing omission
            // entry or missing standard list falls back to an empty array.
            val standardChordOmissions =
                chord.chordCaption.omission[Guitar::class]?.standard?.let {
                    it.modulateConstruction(chord.rootNote.index)
                } ?: IntArray(0)

            val supplementaryChordOmissions =
                chord.chordCaption.omission[Guitar::class]?.supplementary?.let {
                    it.modulateConstruction(chord.rootNote.index)
                } ?: IntArray(0)

            // With no slash bass note, the root index is passed as the bass. The chord name is
            // already moved by chordShifting, as by the capo, so the strings are raised back by it.
            val bestFitDiagrams = diagramDelegate.bestDiagramShapesForInstrument(
                instrument = AMInstrument.GUITAR,
                capoFret = capo,
                tuning = tuning.midiNotes.map { it + tuning.chordShifting }.toIntArray(),
                construction = constructionIntervals,
                standardOmission = standardChordOmissions,
                supplementaryOmission = supplementaryChordOmissions,
                bassNote = chord.bassNote?.index ?: chord.rootNote.index
            ).toList().map {
                // Every shape the delegate returns is converted, in the delegate's order.
                it.toGuitarChordState()
            }
            // The first best-fit diagram is displayed and also stays in the alternates list.
            // first() throws NoSuchElementException if the delegate returns no shapes.
            return GuitarChordsStates(
                string,
                tuning,
                capo,
                bestFitDiagrams.first(),
                bestFitDiagrams
            )
        }

        // Transposes intervals by the root note, wrapped into a single octave
        private fun Array<Int>.modulateConstruction(rootNote: Int): IntArray =
            map { (it + rootNote).rem(SEMITONES_PER_OCTAVE) }.toIntArray()
    }
}
