/*
 * Orders setlist entries by lowercased artist name, descending; because compareValues ranks null
 * lowest, the swap also moves entries without an artist to the end.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import com.syvitro.jamzone.model.SetlistEntry

class SortTracksSortByDescending1 :Comparator<Any>{
    override fun compare(o1: Any?, o2: Any?): Int {
        // Arguments swapped for descending order
        return compareValues((o2 as SetlistEntry).song.target?.artist?.lowercase(), (o1 as SetlistEntry).song.target?.artist?.lowercase())
    }
}
