/*
 * Stores a named setlist as an ObjectBox entity linked to SetlistEntry rows, sorted by their
 * order, and totals their songs' durations.
 */
package com.syvitro.jamzone.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class Setlist(
        @Id
        var id: Long = 0,
        var name: String = ""
) {

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /** songs order should match SetlistEntry.order */
    lateinit var songs: ToMany<SetlistEntry>

    init {
        songs = ToMany(this, Setlist_.songs)
        songs.setRemoveFromTargetBox(true)
        songs.setComparator { o1, o2 -> o1.order - o2.order }
    }

    /**
     * Entries missing a song or duration count as 0 ms, and the empty check keeps reduce from
     * throwing on an empty list.
     */
    val duration: Time
        get() =
            if (songs.isEmpty()) Time.fromMillis(0)
            else Time.fromMillis(songs
                    .map { it?.song?.target?.duration?.inMillis ?: 0 }
                    .reduce { acc, duration -> acc + duration })
}
