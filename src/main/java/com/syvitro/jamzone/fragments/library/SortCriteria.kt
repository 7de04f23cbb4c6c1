/*
 * Lists six sort criteria, in the order values() returns them.
 */
package com.syvitro.jamzone.fragments.library

enum class SortCriteria {
    PURCHASE, TITLE, ARTIST, BPM, LIMITED, CHORDS_PENDING
}
