/*
 * Maps the two chord diagram kinds to RecyclerView view type integers and back.
 */
package com.syvitro.jamzone.fragments.chordbook

enum class ChordBookDiagramType(val viewType: Int) {
    PIANO(1),
    GUITAR(2);

    companion object {
        fun fromViewType(type: Int): ChordBookDiagramType {
            // Values other than 1 and 2 throw IllegalArgumentException.
            return when (type) {
                1 -> PIANO
                2 -> GUITAR
                else -> throw IllegalArgumentException("view type $type is not allowed")
            }
        }
    }
}
