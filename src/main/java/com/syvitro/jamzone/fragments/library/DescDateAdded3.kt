/*
 * Sorts Favorite items by dateAdded in descending order by comparing p1 before p0. Non-Favorite
 * arguments throw ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite

class DescDateAdded3<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p1 as Favorite).dateAdded,
            (p0 as Favorite).dateAdded
        )
    }
}
