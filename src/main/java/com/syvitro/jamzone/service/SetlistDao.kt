/*
 * Persists setlists and their ordered song entries in ObjectBox. update rebuilds a setlist's
 * entries from a song list and saves them together with the setlist in one put. The other methods
 * read records by id or in bulk, or delete them.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem

import io.objectbox.Box
import io.objectbox.BoxStore

class SetlistDao(val boxStore: BoxStore) {

    private val setlistStore: Box<Setlist> = boxStore.boxFor(Setlist::class.java)
    private val setlistEntryStore: Box<SetlistEntry> = boxStore.boxFor(SetlistEntry::class.java)

    fun deleteAll() {
        setlistStore.removeAll()
        setlistEntryStore.removeAll()
    }

    fun update(setlist: Setlist, songs: List<SongItem>) {
        // Attaching binds the setlist to this box, so its songs relation can be changed before the
        // clear and addAll below.
        setlistStore.attach(setlist)

        setlist.songs.clear()
        val entries = songs.mapIndexed { index, songItem ->
            SetlistEntry().also {
                it.song.targetId = songItem.id
                it.song.target = songItem
                // Order is 1-based and follows list position, so three songs get orders 1, 2 and
                // 3.
                it.order = index + 1
                it.setlist.target = setlist
            }
        }
        setlist.songs.addAll(entries)

        // Putting the setlist also writes the new entries held in its songs relation.
        setlistStore.put(setlist)
    }

    fun getAll(): List<Setlist> {
        return setlistStore.all
    }

    fun get(id: Long): Setlist? {
        return setlistStore[id]
    }

    fun getEntry(id: Long): SetlistEntry? {
        return setlistEntryStore[id]
    }

    fun delete(setlist: Setlist) {
        setlistStore.remove(setlist)
    }

    /**
     * Unlike deleteAll, this empties only the setlist box and leaves the entry box as it is.
     */
    fun clear() {
        setlistStore.removeAll()
    }

}
