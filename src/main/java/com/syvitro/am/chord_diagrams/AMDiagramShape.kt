/*
 * Holds one chord shape: a fret position plus per-string fret and finger arrays, compared by the
 * arrays' contents rather than their references.
 */
package com.syvitro.am.chord_diagrams

data class AMDiagramShape(
    val fretPosition: Int,
    val fretShapes: IntArray,
    val fingeringGroups: IntArray,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AMDiagramShape

        if (fretPosition != other.fretPosition) return false
        if (!fretShapes.contentEquals(other.fretShapes)) return false
        return fingeringGroups.contentEquals(other.fingeringGroups)
    }

    override fun hashCode(): Int {
        var result = fretPosition
        // Hashes the same three fields equality checks, so equal shapes hash alike and work as set
        // or map keys.
        result = 31 * result + fretShapes.contentHashCode()
        result = 31 * result + fingeringGroups.contentHashCode()
        return result
    }
}
