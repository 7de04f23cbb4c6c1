/*
 * Sorts Favorite items by the natural order of dateAdded, ascending. Non-Favorite arguments throw
 * ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite

class AscDateAdded4<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p0 as Favorite).dateAdded,
            (p1 as Favorite).dateAdded
        )
    }
}
