/*
 * Sorts Favorite items by absolute bpm in ascending order, so -120 and 120 tie. A null target or
 * bpm sorts first, and non-Favorite input throws ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite
import kotlin.math.absoluteValue

class AscBpm6<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p0 as Favorite).songItem.target?.bpm?.absoluteValue,
            (p1 as Favorite).songItem.target?.bpm?.absoluteValue
        )
    }
}
