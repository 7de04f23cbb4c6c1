/*
 * Lists the orderings by which a setlist's songs may be sorted.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

enum class SetlistSortCriteria {
    CUSTOM,
    TITLE,
    ARTIST,
    LIMITED,
    BPM,
    CHORDS_PENDING
}
