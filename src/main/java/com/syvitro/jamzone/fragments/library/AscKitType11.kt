/*
 * Sorts Favorite items by kitType in its natural ascending order. Non-Favorite arguments throw
 * ClassCastException.
 */
package com.syvitro.jamzone.fragments.library

import com.syvitro.jamzone.model.Favorite

class AscKitType11<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p0 as Favorite).kitType,
            (p1 as Favorite).kitType
        )
    }
}
