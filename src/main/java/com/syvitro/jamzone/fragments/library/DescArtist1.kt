/*
 * Sorts Favorite items by lowercased artist in descending order by comparing p1 before p0. A null
 * target or artist sorts last, and non-Favorites throw ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite

class DescArtist1<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p1 as Favorite).songItem.target?.artist?.lowercase(),
            (p0 as Favorite).songItem.target?.artist?.lowercase(),
        )
    }
}
