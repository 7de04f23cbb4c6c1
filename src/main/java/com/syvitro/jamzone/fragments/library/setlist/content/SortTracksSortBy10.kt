/*
 * Orders setlist entries ascending by the song's kitType; compareValues places entries with no
 * target or kitType first.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import com.syvitro.jamzone.model.SetlistEntry

class SortTracksSortBy10:Comparator<Any>{
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues((p0 as SetlistEntry).song.target?.kitType, (p1 as SetlistEntry).song.target?.kitType)
    }
}
