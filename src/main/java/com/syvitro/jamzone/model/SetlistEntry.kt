/*
 * Stores one numbered position in a setlist as an ObjectBox entity linking a Setlist and a
 * SongItem, with helpers that step to neighbouring entries through the setlist's sorted songs
 * list.
 */
package com.syvitro.jamzone.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class SetlistEntry(
        @Id
        var id: Long = 0,
        var order: Int = 1 // start at 1
) {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    lateinit var setlist: ToOne<Setlist>

    lateinit var song: ToOne<SongItem>

    init {
        setlist = ToOne(this, SetlistEntry_.setlist)
        song = ToOne(this, SetlistEntry_.song)
    }

    fun hasPrev() = order > 1

    /**
     * Yields null instead of failing when the setlist link can't be resolved; for example, order 3
     * in a 5-song setlist gives true.
     */
    fun hasNext(): Boolean? =
            try {setlist.target.songs.size > order} catch (e: Exception) {null}

    fun getPrev(): SetlistEntry? {
        val songs = setlist.target.songs
        val index = songs.indexOfId(id)
        return songs.getOrNull(index - 1)
    }

    fun getNext(): SetlistEntry? {
        val songs = setlist.target.songs
        val index = songs.indexOfId(id)
        return songs.getOrNull(index + 1)
    }

    override fun toString() = "$order - ${song.target}"
}
