/*
 * Sorts Favorite items by lowercased title in ascending order, so "Alpha" precedes "beta". A null
 * target or title sorts first, and non-Favorites throw ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite

class AscTitle10<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p0 as Favorite).songItem.target?.title?.lowercase(),
            (p1 as Favorite).songItem.target?.title?.lowercase()
        )
    }
}
