package com.syvitro.am.chord_diagrams

/**
 * Finds fretted shapes for a chord on a stringed instrument.
 */
class AMChordDiagramDelegate {

    /**
     * [tuning] holds one midi note per string, lowest string first; [construction],
     * [standardOmission], [supplementaryOmission] and [bassNote] are pitch classes (C = 0).
     * The omission arrays list the notes a reduced voicing keeps (empty: no reduction).
     * With a capo, frets count from the capo, which acts as the nut.
     *
     * Every shape sounds only chord tones (and the bass), has the bass as its lowest sounding note,
     * covers the standard voicing (the whole construction when it is empty; only the supplementary
     * one when no shape covers more), spans at most four frets and needs at most four fingers, the
     * index finger barring its lowest fret when more than four strings are fretted. Shapes come
     * best first (fewest muted strings, lowest frets, fewest fingers, no barre); the result is
     * never empty: failing all else, it holds the bass note alone.
     */
    fun bestDiagramShapesForInstrument(
        instrument: AMInstrument,
        capoFret: Int,
        tuning: IntArray,
        construction: IntArray,
        standardOmission: IntArray,
        supplementaryOmission: IntArray,
        bassNote: Int,
    ): Array<AMDiagramShape> {
        val bass = bassNote.mod(12)
        val chordTones = construction.map { it.mod(12) }.toSet() + bass
        val required = standardOmission.map { it.mod(12) }.toSet().ifEmpty { chordTones }
        val optional = supplementaryOmission.map { it.mod(12) }.toSet().let { if (it.isEmpty()) it else required - it }
        val open = tuning.map { it + capoFret }
        val lastFret = (if (instrument == AMInstrument.GUITAR) GUITAR_FRETS else OTHER_FRETS) - capoFret
        val choices = open.map { note -> listOf(-1) + (0..lastFret).filter { (note + it).mod(12) in chordTones } }

        val found = mutableListOf<Candidate>()
        val frets = IntArray(open.size)
        fun visit(string: Int, low: Int, high: Int) {
            if (string == open.size) {
                evaluate(frets.copyOf(), open, bass, required, optional)?.let { found += it }
                return
            }
            for (fret in choices[string]) {
                if (fret > 0 && maxOf(high, fret) - minOf(low, fret) >= HAND_SPAN) continue
                frets[string] = fret
                visit(string + 1, if (fret > 0) minOf(low, fret) else low, if (fret > 0) maxOf(high, fret) else high)
            }
        }
        visit(0, Int.MAX_VALUE, Int.MIN_VALUE)

        val best = found.minOfOrNull { it.tier }?.takeIf { it < 2 }
            ?: return arrayOf(bassAlone(open, bass))
        return found.filter { it.tier == best }
            .sortedWith(compareBy({ it.missing }, { it.cost }))
            .take(MAX_SHAPES)
            .map { it.shape }
            .toTypedArray()
    }

    /** tier 0: all required tones; 1: only tones the supplementary voicing drops missing; 2: others missing. */
    private class Candidate(val shape: AMDiagramShape, val tier: Int, val missing: Int, val cost: Int)

    private fun evaluate(frets: IntArray, open: List<Int>, bass: Int, required: Set<Int>, optional: Set<Int>): Candidate? {
        val sounding = frets.indices.filter { frets[it] >= 0 }
        if (sounding.isEmpty() || sounding.size < minOf(MIN_SOUNDING, frets.size)) return null
        if (sounding.minOf { open[it] + frets[it] }.mod(12) != bass) return null
        val fingers = fingering(frets) ?: return null
        val missing = required - sounding.map { (open[it] + frets[it]).mod(12) }.toSet()
        val tier = when {
            missing.isEmpty() -> 0
            optional.containsAll(missing) -> 1
            else -> 2
        }
        val pressed = frets.filter { it > 0 }
        val top = pressed.maxOrNull() ?: 0
        val span = top - (pressed.minOrNull() ?: 0)
        val innerMuted = (sounding.first()..sounding.last()).count { frets[it] < 0 }
        val barre = fingers.count { it == 0 } > 1
        // Muted strings (worse between sounding ones), high frets, span, fingers and a barre cost.
        val cost = 3 * (frets.size - sounding.size) + 6 * innerMuted + top + span +
            fingers.filter { it >= 0 }.distinct().size + (if (barre) 2 else 0)
        return Candidate(AMDiagramShape(fretPosition(frets), frets, fingers), tier, missing.size, cost)
    }

    /**
     * 0-based finger per string, -1 for open and muted strings. Up to four fretted strings take a
     * finger each by fret then string; more need the index finger to barre the lowest fret over
     * fretted strings only, and at most three fingers for the rest. Null when unplayable.
     */
    private fun fingering(frets: IntArray): IntArray? {
        val fingers = IntArray(frets.size) { -1 }
        val pressed = frets.indices.filter { frets[it] > 0 }.sortedWith(compareBy({ frets[it] }, { it }))
        if (pressed.size <= FINGERS) {
            pressed.forEachIndexed { finger, string -> fingers[string] = finger }
            return fingers
        }
        val lowest = frets[pressed.first()]
        val barre = pressed.filter { frets[it] == lowest }
        val rest = pressed - barre.toSet()
        if (rest.size > FINGERS - 1 || (barre.first()..barre.last()).any { frets[it] < lowest }) return null
        barre.forEach { fingers[it] = 0 }
        rest.forEachIndexed { i, string -> fingers[string] = i + 1 }
        return fingers
    }

    /** 0 when every fretted note fits the first frets from the nut, else the lowest fretted fret. */
    private fun fretPosition(frets: IntArray): Int {
        val pressed = frets.filter { it > 0 }
        return if (pressed.isEmpty() || pressed.max() <= HAND_SPAN) 0 else pressed.min()
    }

    /** The bass note on the lowest-pitched string, the other strings muted. */
    private fun bassAlone(open: List<Int>, bass: Int): AMDiagramShape {
        val string = open.indices.minByOrNull { open[it] } ?: return AMDiagramShape(0, IntArray(0), IntArray(0))
        val frets = IntArray(open.size) { -1 }.also { it[string] = (bass - open[string]).mod(12) }
        val fingers = IntArray(open.size) { -1 }.also { if (frets[string] > 0) it[string] = 0 }
        return AMDiagramShape(fretPosition(frets), frets, fingers)
    }

    private companion object {
        /** The app's Guitar.maxFrets; its ukulele, mandolin and banjo have 12. */
        const val GUITAR_FRETS = 14
        const val OTHER_FRETS = 12
        const val HAND_SPAN = 4
        const val FINGERS = 4
        const val MIN_SOUNDING = 3
        const val MAX_SHAPES = 10
    }
}
