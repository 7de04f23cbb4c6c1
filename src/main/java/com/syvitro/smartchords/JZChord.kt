/*
 * Identifies a chord by three integers and gives chords a natural ordering.
 */
package com.syvitro.smartchords

data class JZChord(val root: Int, val type: Int, val inversion: Int) : Comparable<JZChord> {
    /**
     * Root decides first, then type, then inversion: (0,5,2) sorts before (1,0,0) because 0 < 1.
     */
    override operator fun compareTo(other: JZChord) =
        when {
            this.root != other.root -> this.root.compareTo(other.root)
            this.type != other.type -> this.type.compareTo(other.type)
            else -> this.inversion.compareTo(other.inversion)
        }
}
