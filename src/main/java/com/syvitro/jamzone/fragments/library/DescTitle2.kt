/*
 * Sorts Favorite items by lowercased title in descending order by comparing p1 first, so "beta"
 * precedes "Alpha". A null target or title sorts last, and non-Favorites throw ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite

class DescTitle2<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p1 as Favorite).songItem.target?.title?.lowercase(),
            (p0 as Favorite).songItem.target?.title?.lowercase(),
        )
    }
}
