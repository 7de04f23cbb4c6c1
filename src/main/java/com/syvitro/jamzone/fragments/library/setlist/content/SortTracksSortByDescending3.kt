/*
 * Orders setlist entries by bpm magnitude, descending: 140 comes before 90, and -150 before both;
 * entries without a bpm end up last.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import com.syvitro.jamzone.model.SetlistEntry
import kotlin.math.absoluteValue

class SortTracksSortByDescending3 :Comparator<Any>{
    override fun compare(o1: Any?, o2: Any?): Int {
        // Arguments swapped for descending order
        return compareValues((o2 as SetlistEntry).song.target?.bpm?.absoluteValue, (o1 as SetlistEntry).song.target?.bpm?.absoluteValue)
    }
}
