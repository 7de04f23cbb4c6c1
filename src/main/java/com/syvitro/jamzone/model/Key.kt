/*
 * Lists major and minor keys by an index relative to C, from -5 to 6, each with its own
 * simplification shifts. Shifting wraps the index back into range and chooses between two
 * spellings when both share an index. The Gson names let sharp keys read as "F#" and similar.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

enum class Key(
    val major: Boolean,
    private val keyIndex: Int,
    val simplificationSemitones: Int,
    val simplificationCapo: Int,
    val str: String? = null
) {
    G(true, -5, 0, 0),
    Ab(true, -4, -1, 1, str = "A♭"),
    A(true, -3, -2, 2),
    Bb(true, -2, 2, 3, str = "B♭"),
    B(true, -1, 1, 4),
    C(true, 0, 0, 0),
    Db(true, 1, -1, 1, str = "D♭"),
    D(true, 2, 0, 2),
    Eb(true, 3, -1, 3, str = "E♭"),
    E(true, 4, 1, 4),
    F(true, 5, 0, 5),
    
    @SerializedName("F#")
    Fs(true, 6, 1, 6, str = "F♯"),
    Gb(true, 6, 1, 6, str = "G♭"),

    Gm(false, -5, 2, 3, str = "Gm"),
    
    @SerializedName("G#m")
    Gsm(false, -4, 1, 4, str = "G♯m"),
    Am(false, -3, 0, 0, str = "Am"),
    Bbm(false, -2, 1, 1, str = "B♭m"),
    Bm(false, -1, 0, 2, str = "Bm"),
    Cm(false, 0, -1, 3, str = "Cm"),
    
    @SerializedName("C#m")
    Csm(false, 1, 1, 4, str = "C♯m"),
    Dm(false, 2, 0, 5, str = "Dm"),
    Ebm(false, 3, 1, 6, str = "E♭m"),
    
    @SerializedName("D#m")
    Dsm(false, 3, 1, 6, str = "D♯m"),
    Em(false, 4, 0, 0, str = "Em"),
    Fm(false, 5, -1, 1, str = "Fm"),
    @SerializedName("F#m")
    Fsm(false, 6, -2, 2, str = "F♯m");

    /**
     * Returns the other spelling of the same key, such as Fs and Gb or Ebm and Dsm, and null for
     * keys without one.
     */
    val equivalent: Key?
        get() {
            return values().firstOrNull { key -> keyIndex == key.keyIndex && major == key.major && this != key }
        }

    /**
     * The index is wrapped into -5..6. Example: F (5) shifted +2 gives 7, then 7 - 12 = -5, which
     * is G. Where two spellings match, downward major and upward minor shifts take the last one
     * (Gb, Dsm), and other shifts take the first.
     */
    fun shifted(semitones: Int): Key {
        if (semitones == 0) return this
        var newKeyIndex: Int = keyIndex + semitones
        if (newKeyIndex < -1 + 6) newKeyIndex += 12
        if (newKeyIndex > 0 + 6) newKeyIndex -= 12

        return values().filter { key -> key.major == major && key.keyIndex == newKeyIndex }
            .let { if (semitones < 0 == major) it.last() else it.first() }
    }

    override fun toString() = str ?: super.toString()

    /**
     * Applies the pitch shift, then the tuning shift, then that key's simplification. With a capo
     * it moves down by simplificationCapo, otherwise by simplificationSemitones. Example: A with a
     * capo shifts by -2 to G.
     */
    fun getShiftedKey(level: Level, pitchShift: Int, tuningShift: Int, capo: Boolean): Key {
        return shifted(pitchShift).shifted(tuningShift).let { shiftedKey ->
            shiftedKey.shifted(if (capo) -shiftedKey.simplificationCapo else shiftedKey.simplificationSemitones)
        }
    }
}
