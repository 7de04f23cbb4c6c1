/*
 * Orders setlist entries ascending by the magnitude of the song's bpm, so -120 and 120 compare
 * equal; entries without a bpm sort first.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import com.syvitro.jamzone.model.SetlistEntry
import kotlin.math.absoluteValue

class SortTracksSortBy5 :Comparator<Any>{
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues((p0 as SetlistEntry).song.target?.bpm?.absoluteValue,(p1 as SetlistEntry).song.target?.bpm?.absoluteValue)
    }
}
