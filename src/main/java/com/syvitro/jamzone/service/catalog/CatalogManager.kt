/*
 * Fetches song and playlist catalogs from the HTTP service and caches every fetched song and
 * playlist in ObjectBox boxes. When a single-song or multi-song request fails, it falls back to
 * those boxes. The list fetchers catch any Throwable, log it, and return null or a failed Data, so
 * callers get a missing result instead of an exception. getCatalog runs the three song fetchers
 * and the playlist fetcher in parallel on the IO dispatcher and yields a map only when all four
 * succeed. getSongById publishes its result on songFlow rather than returning it, with a flag
 * telling whether the song came from the network.
 */
package com.syvitro.jamzone.service.catalog

import com.syvitro.jamzone.model.CatalogPlaylist
import com.syvitro.jamzone.model.CatalogPlaylistList
import com.syvitro.jamzone.model.CatalogPlaylist_
import com.syvitro.jamzone.model.CatalogSongList
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongItem_
import com.syvitro.jamzone.preset.InstrumentPreset
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.utils.Data
import com.syvitro.jamzone.service.utils.FlowData
import com.syvitro.jamzone.utils.logHandled

import io.objectbox.Box

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class CatalogManager(
    private val catalogHttpService: CatalogHttpService,
    private val songsBox: Box<SongItem>,
    private val playlistBox: Box<CatalogPlaylist>,
    private val preferencesManager: PreferencesManager
) {
    companion object {
        const val DEFAULT_LIMIT = 50
    }
    /*========== Catalog Service ==========*/
    private val _songFlow = MutableSharedFlow<FlowData<SongItem>>()
    val songFlow: SharedFlow<FlowData<SongItem>>
        get() = _songFlow
    suspend fun getCatalogFree(
        limit: Int = DEFAULT_LIMIT,
        offset: Int = 0
    ): CatalogSongList? =
        try {
            val catalogSongDto = catalogHttpService.getCatalogFree(limit = limit, offset = offset)
            val catalogSongList = CatalogSongsMapper.map(catalogSongDto)
            // Songs are stored before the list is returned, so later id lookups can fall back to
            // them when the network fails.
            songsBox.put(catalogSongList.songs)
            catalogSongList
        } catch (e: Throwable) {
            e.logHandled()
            null
        }

    suspend fun getCatalogTop(
        limit: Int = DEFAULT_LIMIT,
        offset: Int = 0
    ): CatalogSongList? =
        try {
            val catalogSongDto = catalogHttpService.getCatalogTop(limit = limit, offset = offset)
            val catalogSongList = CatalogSongsMapper.map(catalogSongDto)
            songsBox.put(catalogSongList.songs)
            catalogSongList
        } catch (e: Throwable) {
            e.logHandled()
            null
        }

    suspend fun getCatalogNew(
        limit: Int = DEFAULT_LIMIT,
        offset: Int = 0
    ): CatalogSongList? =
        try {
            val catalogSongDto = catalogHttpService.getCatalogNew(limit = limit, offset = offset)
            val catalogSongList = CatalogSongsMapper.map(catalogSongDto)
            songsBox.put(catalogSongList.songs)
            catalogSongList
        } catch (e: Throwable) {
            e.logHandled()
            null
        }

    internal suspend fun getCatalogPlaylists(): CatalogPlaylistList? =
        try {
            val catalogPlaylistListDto = catalogHttpService.getCatalogPlaylistList()
            playlistBox.put(catalogPlaylistListDto.playlists)
            // The preset whose hashtag matches the stored instrument wins; otherwise the preset
            // with hashtag -1 is used, and if that is absent too, first throws and the catch turns
            // it into null.
            val preset = InstrumentPreset.preset.find { it.hashtag == preferencesManager.instrument } ?: InstrumentPreset.preset.first { it.hashtag == -1 }
            val playlists = preset.playlists
            // Order playlists as listed by the preset; unknown ones go last
            catalogPlaylistListDto.playlists =
                catalogPlaylistListDto.playlists
                    .sortedBy {
                        // Example: with preset playlists [7, 3], playlist 7 gets key 0, playlist 3
                        // gets key 1, and playlist 9 gets Int.MAX_VALUE, giving the order 7, 3, 9;
                        // sortedBy is stable, so unlisted playlists keep their server order.
                        val res = playlists.indexOf(it.id.toInt())
                        if (res == -1) Int.MAX_VALUE else res
                    }
            catalogPlaylistListDto
        } catch (e: Throwable) {
            e.logHandled()
            null
        }

    fun getCatalogPlaylistById(id: Long): CatalogPlaylist? {
        val query = playlistBox.query().equal(CatalogPlaylist_.id, id)
        // Returns null when no cached playlist has this id; no network call is made.
        return query.build().find().firstOrNull()
    }

    suspend fun getCatalog(
        limit: Int,
    ): Map<DiscoverMapType, Any>? =
        withContext(Dispatchers.IO) {
            val free = async { getCatalogFree(limit = limit) }
            val new = async { getCatalogNew(limit = limit) }
            val top = async { getCatalogTop(limit = limit) }
            // Each fetcher handles its own errors, so one failure cannot cancel the others; it
            // only makes the combined result null.
            val playlist = async { getCatalogPlaylists() }

            val catalogSongList = free.await()
            val newCatalogSongList = new.await()
            val catalogSongListTopped = top.await()
            val catalogPlaylistList = playlist.await()
            if (catalogSongList != null &&
                newCatalogSongList != null &&
                catalogSongListTopped != null &&
                catalogPlaylistList != null
            ) {
                mapOf(
                    DiscoverMapType.FREE to catalogSongList,
                    DiscoverMapType.TOP to catalogSongListTopped,
                    DiscoverMapType.NEW to newCatalogSongList,
                    DiscoverMapType.PLAYLIST to catalogPlaylistList
                )
            } else {
                null
            }
        }

    suspend fun getPlaylistContent(id: Long): Data<CatalogSongList> =
        try {
            val catalogPlaylistContent = catalogHttpService.getCatalogPlaylistContent(id)
            songsBox.put(catalogPlaylistContent.songs)
            // The second argument marks success, letting callers tell a failed fetch from an empty
            // one.
            Data(catalogPlaylistContent, true)
        } catch (e: Throwable) {
            e.logHandled()
            Data(null, false)
        }

    fun getSongById(id: Long) {
        // A fresh scope not tied to the caller lets this return at once; the outcome arrives only
        // through songFlow.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val song = catalogHttpService.getSongById(id)
                // A true flag marks a network result; the catch branch emits the cached copy,
                // which may be null, with false.
                _songFlow.emit(FlowData(song, true))
                songsBox.put(song)
            } catch (e: Throwable) {
                // findUnique yields null when no song with this id is cached.
                val cSong = songsBox.query().equal(SongItem_.id, id).build().findUnique()
                _songFlow.emit(FlowData(cSong, false))
                e.logHandled()
            }
        }
    }

    /**
     * Reads the cache only, returning null when the id is not stored.
     */
    fun getLocalSongById(id: Long) = songsBox.get(id)

    suspend fun getSuspendSongById(id: Long): SongItem? =
        try {
            val song = catalogHttpService.getSongById(id)
            songsBox.put(song)
            song
        } catch (e: Throwable) {
            e.logHandled()
            songsBox.query().equal(SongItem_.id, id).build().findUnique()
        }

    suspend fun getSuspendSongsByIds(ids: List<Long>): List<SongItem> =
        try {
            // Example: ids [4, 9] are sent as "4,9".
            val idsAsString = ids.joinToString(",")
            val songs = catalogHttpService.getSongsByIds(idsAsString)
            songsBox.put(songs)
            songs
        } catch (e: Throwable) {
            e.logHandled()
            // Returns only the requested songs that are cached, so the list may be shorter than
            // ids, or empty.
            songsBox.query().`in`(SongItem_.id, ids.toLongArray()).build().find()
        }
}
