/*
 * Orders setlist entries by lowercased song title, descending, so "Zebra" precedes "apple";
 * entries with no target or title end up last.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import com.syvitro.jamzone.model.SetlistEntry

class SortTracksSortByDescending2 :Comparator<Any>{
    override fun compare(o1: Any?, o2: Any?): Int {
        // Arguments swapped for descending order
        return compareValues((o2 as SetlistEntry).song.target?.title?.lowercase(), (o1 as SetlistEntry).song.target?.title?.lowercase())
    }
}
