/*
 * Sorts Favorite items by absolute bpm in descending order by comparing p1 before p0, so 140
 * precedes -120. A null bpm sorts last, and non-Favorites throw ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite
import kotlin.math.absoluteValue

class DescBpm4<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p1 as Favorite).songItem.target?.bpm?.absoluteValue,
            (p0 as Favorite).songItem.target?.bpm?.absoluteValue
        )
    }
}
