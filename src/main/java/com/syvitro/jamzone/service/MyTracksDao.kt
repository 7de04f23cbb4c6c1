/*
 * Wraps the ObjectBox box of MyTrack entities. It creates tracks linked to a SongItem, looks
 * tracks up by id, saves one or many, lists and counts them, and searches by the linked song's
 * title or artist.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.MyTrack
import com.syvitro.jamzone.model.MyTrack_
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongItem_
import io.objectbox.Box
import io.objectbox.BoxStore
import timber.log.Timber

class MyTracksDao(boxStore: BoxStore) {

    val store: Box<MyTrack> = boxStore.boxFor(MyTrack::class.java)

    fun create(id: Long, songItem: SongItem) : MyTrack {
        Timber.i("create new mytrack for : $id")
        return MyTrack(id).apply {
            this.songItem.target = songItem
            store.put(this)
        }
    }

    /**
     * ObjectBox ids start at 1, so an id of zero or less returns null without touching the store.
     */
    fun get(id: Long): MyTrack? {
        return if(id>0) store.get(id)
        else null
    }

    /**
     * Tracks with no linked song are dropped and not saved.
     */
    fun updateAll(songs: List<MyTrack>) {
        songs.filter { it.songItem.target != null }.let {
            store.put(it)
        }
    }

    fun update(track: MyTrack) {
        store.put(track)
    }

    fun getTracks(): Collection<MyTrack>{
        return store.query().build().find()
    }

    /**
     * Matches query against the linked song's title or artist and takes at most limit tracks in
     * store order, then sorts only those by popularity, highest first; with limit 100 and 300
     * matches, only the first 100 returned are sorted.
     */
    fun searchTracks(query:String, limit:Int=100) : List<SongItem>{

        // Eager loading fetches the song relation with the query, so reading target afterwards
        // needs no per-track lookup.
        return store.query()
            .eager(MyTrack_.songItem)
            .apply { this.link(MyTrack_.songItem).contains(SongItem_.title, query).or().contains(SongItem_.artist, query) }
            .build()
            .find(0, limit.toLong())
            .toList().mapNotNull { it.songItem.target }.sortedByDescending { it.popularity }
    }

    fun countTracks(): Long{
        return store.count()
    }
}
