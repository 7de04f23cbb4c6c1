/*
 * Sorts Favorite items by kitType in descending order by comparing p1 before p0. Non-Favorites
 * throw ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite

class DescKitType6<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p1 as Favorite).kitType,
            (p0 as Favorite).kitType
        )
    }
}
