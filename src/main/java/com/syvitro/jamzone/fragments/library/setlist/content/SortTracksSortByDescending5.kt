/*
 * Orders setlist entries descending by the song's kitType; since null ranks lowest, entries with
 * no target or kitType end up last.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import com.syvitro.jamzone.model.SetlistEntry

class SortTracksSortByDescending5 :Comparator<Any>{
    override fun compare(o1: Any?, o2: Any?): Int {
        // Arguments swapped for descending order
        return compareValues((o2 as SetlistEntry).song.target?.kitType, (o1 as SetlistEntry).song.target?.kitType)
    }
}
