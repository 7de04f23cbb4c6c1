/*
 * Sorts Favorite items by lowercased artist, ascending and ignoring case. A null target or artist
 * sorts first, and non-Favorite input throws ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite

class AscArtist1<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p0 as Favorite).songItem.target?.artist?.lowercase(),
            (p1 as Favorite).songItem.target?.artist?.lowercase()
        )
    }
}
