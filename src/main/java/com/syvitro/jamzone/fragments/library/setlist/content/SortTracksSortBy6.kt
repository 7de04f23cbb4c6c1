/*
 * Orders setlist entries by song title, ascending and case-insensitive via lowercase(); entries
 * with no target or title sort first.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import com.syvitro.jamzone.model.SetlistEntry

class SortTracksSortBy6 :Comparator<Any>{
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues((p0 as SetlistEntry).song.target?.title?.lowercase(), (p1 as SetlistEntry).song.target?.title?.lowercase())
    }
}
