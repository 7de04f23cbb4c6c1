package com.syvitro.jamzone.service.setlist

import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SetlistEntry_
import com.syvitro.jamzone.model.SongItem
import io.objectbox.Box

class SetlistDao(
    private val setlistBox: Box<Setlist>,
    private val setlistEntryBox: Box<SetlistEntry>,
    private val songStore: Box<SongItem>
) {

    fun deleteAll() {
        setlistBox.removeAll()
        setlistEntryBox.removeAll()
    }

    /**
     * Removes setlists only; their entries stay in setlistEntryBox.
     */
    fun deleteAll(toDelete: List<Long>) {
        setlistBox.removeByIds(toDelete)
    }

    fun update(setlist: Setlist, songs: List<SongItem>) {
        // Attaching lets the songs relation be edited on a setlist not read through this box.
        setlistBox.attach(setlist)
        // Dropped entries are not deleted here; cleanOrphanFromSetlistEntryQuery removes those
        // left with setlistId 0.
        setlist.songs.clear()
        setlist.songs.addAll(songs.mapIndexed { index, song ->
            songStore.put(song)
            SetlistEntry().apply {
                this.song.targetId = song.id
                this.song.target = song
                // Order is 1-based: the first song gets 1.
                this.order = index + 1
                this.setlist.target = setlist
            }
        })
        setlistBox.put(setlist)
        // The new entries got their ids on put, which changes their hash: reload them, or a later
        // remove from this list would go unrecorded.
        setlist.songs.reset()
    }

    fun cleanOrphanFromSetlistEntryQuery() {
        // Removes entries that are no longer attached to any setlist
        setlistEntryBox.query().equal(SetlistEntry_.setlistId, 0L).build().remove()
    }

    fun getAll(): List<Setlist> = setlistBox.all

    fun get(id:Long) = setlistBox.get(id)

    fun getEntry(id: Long) = setlistEntryBox.get(id)

    fun delete(setlist: Setlist) {
        setlistBox.remove(setlist)
    }

    /**
     * Unlike deleteAll(), this leaves all entries in place.
     */
    fun clear() = setlistBox.removeAll()

    fun getAllEntries(): List<SetlistEntry> = setlistEntryBox.all
}
