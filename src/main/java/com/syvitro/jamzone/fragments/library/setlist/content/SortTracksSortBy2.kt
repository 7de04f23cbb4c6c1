/*
 * Orders setlist entries ascending by their order value; any argument that is not a SetlistEntry,
 * including null, fails the cast.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import com.syvitro.jamzone.model.SetlistEntry

class SortTracksSortBy2 :Comparator<Any>{
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues((p0 as SetlistEntry).order,(p1 as SetlistEntry).order)
    }
}
