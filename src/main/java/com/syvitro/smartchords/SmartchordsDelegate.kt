package com.syvitro.smartchords

import kotlin.math.abs

/**
 * Transposes and simplifies a song's chords for display.
 *
 * Every chord of a key is moved by T = pitch + chordShifting (string instruments only) - capo
 * fret. The key takes the usual spelling of its new tonic; roots and basses are spelled natural
 * where they can, else with sharps in sharp keys and flats in flat keys (in C and Am, as the
 * original's degree in its key gives: key C, E♭ up two → key D, F). Chord types are then reduced
 * by level.
 */
class SmartchordsDelegate {

    private var sharp = ""
    private var flat = ""
    private var triadTypeCaptionPerId: Map<Int, String> = emptyMap()
    private var captionPerRootInversion: Map<Int, String> = emptyMap()
    private var captionPerChordTypes: Map<Int, String> = emptyMap()

    fun configure(
        sharp: String,
        flat: String,
        triadTypeCaptionPerId: Map<Int, String>,
        captionPerRootInversion: Map<Int, String>,
        captionPerChordTypes: Map<Int, String>
    ) {
        this.sharp = sharp
        this.flat = flat
        this.triadTypeCaptionPerId = triadTypeCaptionPerId
        this.captionPerRootInversion = captionPerRootInversion
        this.captionPerChordTypes = captionPerChordTypes
    }

    /**
     * values.stepperChangedComputedPitch (the previous result) is only fed back by the caller;
     * values.tuning is the tuning's chord shifting. Chords whose root or type has no caption, and
     * "no chord" (which has no diagram), get no entry. Throws JZException before configure.
     */
    fun simplify(
        values: JZTranspositionValues,
        originalKey: String,
        keyChordsMap: Map<String, List<JZChord>>
    ): JZTranspositionResults {
        if (captionPerRootInversion.isEmpty() || captionPerChordTypes.isEmpty()) throw JZException()
        val pitch = wrap(values.pitch)
        val tuningShift = if (values.isUsingStringInstrument) values.tuning ?: 0 else 0
        val capo = if (values.isUsingStringInstrument && values.isUsingCapo) {
            parseKey(originalKey)?.let { capoFor(it, pitch + tuningShift) } ?: 0
        } else 0
        val shift = pitch + tuningShift - capo

        val keys = (keyChordsMap.keys + originalKey).associateWith { parseKey(it) }
        return JZTranspositionResults(
            pitch = pitch,
            stepperChangedComputedPitch = pitch,
            nextGreaterPitchValue = wrap(pitch + 1),
            nextLowerPitchValue = wrap(pitch - 1),
            capo = capo,
            outputKeys = keys.mapValues { (name, key) ->
                key?.let { shiftKey(it, shift) }?.let { spell(it.tonic) + if (it.minor) "m" else "" } ?: name
            },
            outputChords = keyChordsMap.mapValues { (name, chords) ->
                val from = keys[name] ?: C_MAJOR
                val to = shiftKey(from, shift)
                chords.mapNotNull { chord -> render(chord, from, to, values.level)?.let { chord to it } }.toMap()
            }
        )
    }

    /** A note as a letter (0 = C .. 6 = B) and an accidental in semitones (+ sharp, - flat). */
    private data class Note(val letter: Int, val accidental: Int) {
        val pitchClass get() = (NATURALS[letter] + accidental).mod(12)
    }

    private data class Key(val tonic: Note, val minor: Boolean) {
        /** Sharps (> 0) or flats (< 0) in the key signature. */
        val signature get() = FIFTHS[tonic.letter] + 7 * tonic.accidental - if (minor) 3 else 0
    }

    /** Reads a letter and its accidentals (configured or ASCII), then returns the rest. */
    private fun parseNote(text: String): Pair<Note, String>? {
        val letter = LETTERS.indexOf(text.firstOrNull() ?: return null).takeIf { it >= 0 } ?: return null
        var rest = text.substring(1)
        var accidental = 0
        while (true) {
            rest = when {
                sharp.isNotEmpty() && rest.startsWith(sharp) -> { accidental++; rest.substring(sharp.length) }
                flat.isNotEmpty() && rest.startsWith(flat) -> { accidental--; rest.substring(flat.length) }
                rest.startsWith("#") -> { accidental++; rest.substring(1) }
                rest.startsWith("b") -> { accidental--; rest.substring(1) }
                else -> return Note(letter, accidental) to rest
            }
        }
    }

    private fun parseKey(name: String): Key? = parseNote(name)?.let { (tonic, rest) ->
        when (rest) {
            "" -> Key(tonic, false)
            "m", ";" -> Key(tonic, true)
            else -> null
        }
    }

    private fun spell(note: Note) =
        LETTERS[note.letter] + if (note.accidental >= 0) sharp.repeat(note.accidental) else flat.repeat(-note.accidental)

    /** The new tonic takes the usual key signature; F♯/G♭ and D♯m/E♭m follow the direction. */
    private fun shiftKey(key: Key, shift: Int): Key {
        if (shift.mod(12) == 0) return key
        val pitchClass = (key.tonic.pitchClass + shift).mod(12)
        val names = (if (key.minor) MINOR_TONICS else MAJOR_TONICS)[pitchClass].split('|')
        return Key(parseNote(if (shift > 0) names.first() else names.last())!!.first, key.minor)
    }

    /** Smallest fret that brings the key to C or G (major) or to Am or Em (minor). */
    private fun capoFor(key: Key, shift: Int): Int {
        val pitchClass = key.tonic.pitchClass + shift
        val easy = if (key.minor) listOf(9, 4) else listOf(0, 7)
        return (0..11).first { (pitchClass - it).mod(12) in easy }
    }

    /** Moves [note] from key [from] to key [to] and spells it for [to]. */
    private fun transpose(note: Note, from: Key, to: Key): Note {
        val pitchClass = (note.pitchClass + to.tonic.pitchClass - from.tonic.pitchClass).mod(12)
        if (to.signature != 0) return simplest(pitchClass, to.signature > 0)
        // Same letter distance from the tonic as in the original key, e.g. a lowered degree stays flat.
        val letter = (to.tonic.letter + note.letter - from.tonic.letter).mod(7)
        return simplest(pitchClass, (pitchClass - NATURALS[letter] + 6).mod(12) - 6 > 0)
    }

    /** The natural, else the sharp or flat spelling of a pitch class. */
    private fun simplest(pitchClass: Int, preferSharp: Boolean): Note =
        (0..6).map { Note(it, (pitchClass - NATURALS[it] + 6).mod(12) - 6) }
            .filter { it.accidental in -1..1 }
            .minWith(compareBy<Note>({ abs(it.accidental) }, { if (preferSharp) -it.accidental else it.accidental }))

    /** EXPERT keeps the type, INTERMEDIATE keeps the basic ones, BEGINNER keeps the triad family. */
    private fun reduceType(type: Int, level: JZLevel): Int {
        if (level == JZLevel.EXPERT || (level == JZLevel.INTERMEDIATE && type in BASIC_TYPES)) return type
        val family = triadTypeCaptionPerId[type]
        if (family == NO_CHORD) return type
        val triad = family?.takeIf { it in TRIAD_FAMILIES } ?: ""
        return captionPerChordTypes.entries.firstOrNull { it.value == triad }?.key ?: type
    }

    private fun render(chord: JZChord, from: Key, to: Key, level: JZLevel): JZSimplifiedChords? {
        val root = captionPerRootInversion[chord.root]?.let { parseNote(it) }?.first ?: return null
        val type = reduceType(chord.type, level)
        val typeCaption = captionPerChordTypes[type] ?: return null
        val newRoot = transpose(root, from, to)
        val newBass = captionPerRootInversion[chord.inversion]?.takeIf { level != JZLevel.BEGINNER }
            ?.let { parseNote(it)?.first }?.let { transpose(it, from, to) }
            ?.takeIf { it.pitchClass != newRoot.pitchClass }

        val text = StringBuilder()
        val ranges = List(7) { mutableListOf<JZRange>() }
        fun add(part: String, kind: Int) {
            if (part.isEmpty()) return
            ranges[kind] += JZRange(text.length, part.length)
            text.append(part)
        }
        fun addNote(note: Note, prefix: String) {
            add(prefix + LETTERS[note.letter], NORMAL)
            add(sharp.repeat(maxOf(note.accidental, 0)), SHARP)
            add(flat.repeat(maxOf(-note.accidental, 0)), FLAT)
        }
        addNote(newRoot, "")
        val triad = triadTypeCaptionPerId[type]?.takeIf { it in TRIAD_FAMILIES && typeCaption.startsWith(it) } ?: ""
        add(triad, TRIAD)
        // The rest of the type is superscript, its sharps and flats in their own ranges.
        val signs = listOf(sharp to TYPE_SHARP, flat to TYPE_FLAT).filter { it.first.isNotEmpty() }
        var rest = typeCaption.substring(triad.length)
        while (rest.isNotEmpty()) {
            val sign = signs.firstOrNull { rest.startsWith(it.first) }
            val part = sign?.first ?: rest.substring(0, signs.map { rest.indexOf(it.first) }.filter { it > 0 }.minOrNull() ?: rest.length)
            add(part, sign?.second ?: TYPE)
            rest = rest.substring(part.length)
        }
        newBass?.let { addNote(it, "/") }

        val caption = text.toString()
        return JZSimplifiedChords(
            JZChordCaption(caption, ranges[NORMAL], ranges[SHARP], ranges[FLAT], ranges[TRIAD],
                ranges[TYPE], ranges[TYPE_SHARP], ranges[TYPE_FLAT]),
            caption
        )
    }

    private companion object {
        const val LETTERS = "CDEFGAB"
        val NATURALS = intArrayOf(0, 2, 4, 5, 7, 9, 11)
        /** Key signature of each natural major key. */
        val FIFTHS = intArrayOf(0, 2, 4, -1, 1, 3, 5)
        val C_MAJOR = Key(Note(0, 0), false)
        val MAJOR_TONICS = listOf("C", "Db", "D", "Eb", "E", "F", "F#|Gb", "G", "Ab", "A", "Bb", "B")
        val MINOR_TONICS = listOf("C", "C#", "D", "D#|Eb", "E", "F", "F#", "G", "G#", "A", "Bb", "B")
        /** Families kept at BEGINNER; any other type but "no chord" reduces to major. */
        val TRIAD_FAMILIES = setOf(";", "dim", "aug")
        const val NO_CHORD = "nc"
        /** Triads, (♭5), sus2/4, power chord, sixths and sevenths. */
        val BASIC_TYPES = 1..18
        const val NORMAL = 0
        const val SHARP = 1
        const val FLAT = 2
        const val TRIAD = 3
        const val TYPE = 4
        const val TYPE_SHARP = 5
        const val TYPE_FLAT = 6

        /** Keeps a pitch shift within -6..6: one step past either end wraps to the other end, as Player does. */
        fun wrap(pitch: Int) = (pitch + 6).mod(13) - 6
    }
}
