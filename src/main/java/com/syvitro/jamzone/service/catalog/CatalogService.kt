/*
 * Fetches catalog songs and playlists over HTTP and caches each successful result in a local
 * object store. Failures are logged and turned into null or an unsuccessful result. The song
 * lookups fall back to the locally stored copy when the network call fails. getCatalog runs the
 * free, new, top and playlist requests at the same time and combines them. Single-song results are
 * either returned directly or emitted on songFlow, depending on which method is called.
 */
package com.syvitro.jamzone.service.catalog

import com.syvitro.jamzone.model.CatalogPlaylist
import com.syvitro.jamzone.model.CatalogPlaylistList
import com.syvitro.jamzone.model.CatalogPlaylist_
import com.syvitro.jamzone.model.CatalogSongList
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongItem_
import com.syvitro.jamzone.service.utils.Data
import com.syvitro.jamzone.service.utils.FlowData

import io.objectbox.BoxStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import retrofit2.Retrofit

import timber.log.Timber

class CatalogService(
  boxStore: BoxStore,
  retrofit: Retrofit
) {
  private val songsStore = boxStore.boxFor(SongItem::class.java)
  private val playlistStore = boxStore.boxFor(CatalogPlaylist::class.java)

  private val catalogHttpService = retrofit.create(CatalogHttpService::class.java)

  /**
   * Shared flow with no replay, so a song emitted while nothing is collecting is lost; collectors
   * must subscribe before calling getSongById.
   */
  private val _songFlow = MutableSharedFlow<FlowData<SongItem>>()
  val songFlow: SharedFlow<FlowData<SongItem>>
    get() = _songFlow

  /**
   * Any throwable makes this return null, including a failure in the mapper or the store write
   * after a successful request; getCatalogTop and getCatalogNew follow the same pattern.
   */
  suspend fun getCatalogFree(limit: Int = DEFAULT_LIMIT, offset: Int = 0): CatalogSongList? =
    try {
      val songs = catalogHttpService.getCatalogFree(limit, offset)
      val catalogSongs: CatalogSongList = CatalogSongsMapper.map(songs)
      songsStore.put(catalogSongs.songs)
      catalogSongs
    } catch (t: Throwable) {
      Timber.e(t)
      null
    }

  suspend fun getCatalogTop(limit: Int = DEFAULT_LIMIT, offset: Int = 0): CatalogSongList? =
    try {
      val songs = catalogHttpService.getCatalogTop(limit, offset)
      val catalogSongs: CatalogSongList = CatalogSongsMapper.map(songs)
      songsStore.put(catalogSongs.songs)
      catalogSongs
    } catch (t: Throwable) {
      Timber.e(t)
      null
    }

  suspend fun getCatalogNew(limit: Int = DEFAULT_LIMIT, offset: Int = 0): CatalogSongList? =
    try {
      val songs = catalogHttpService.getCatalogNew(limit, offset)
      val catalogSongs: CatalogSongList = CatalogSongsMapper.map(songs)
      songsStore.put(catalogSongs.songs)
      catalogSongs
    } catch (t: Throwable) {
      Timber.e(t)
      null
    }

  suspend fun getCatalogPlaylists(): CatalogPlaylistList? =
    try {
      val playlists = catalogHttpService.getCatalogPlaylistList()
      playlistStore.put(playlists.playlists)
      playlists
    } catch (t: Throwable) {
      Timber.e(t)
      null
    }

  /**
   * Reads only the local cache filled by getCatalogPlaylists, and first() throws if no stored
   * playlist has this id.
   */
  fun getCatalogPlaylistById(id: Long): CatalogPlaylist {
    return playlistStore.query()
      .equal(CatalogPlaylist_.id, id)
      .build().find().first()
  }

  /**
   * Each call catches its own errors and returns null, so awaiting never throws. However, a single
   * null, for example a failed playlist request, discards all four results and makes the whole
   * method return null.
   */
  suspend fun getCatalog(limit: Int): Map<DiscoverMapType, Any>? =
    withContext(Dispatchers.IO) {
      val free = async { getCatalogFree(limit) }
      val new = async { getCatalogNew(limit) }
      val top = async { getCatalogTop(limit) }
      val playlists = async { getCatalogPlaylists() }

      val freeSongs = free.await()
      val newSongs = new.await()
      val topSongs = top.await()
      val playlistsAll = playlists.await()

      if (freeSongs != null && newSongs != null && topSongs != null && playlistsAll != null)
        mapOf(
          DiscoverMapType.FREE to freeSongs,
          DiscoverMapType.TOP to topSongs,
          DiscoverMapType.NEW to newSongs,
          DiscoverMapType.PLAYLIST to playlistsAll
        )
      else null
    }

  /**
   * Unlike the song lookups, this method does not fall back to cached songs when the request
   * fails.
   */
  suspend fun getPlaylistContent(id: Long): Data<CatalogSongList> {
    return try {
      val songList = catalogHttpService.getCatalogPlaylistContent(id)
      songsStore.put(songList.songs)
      Data(songList, true)
    } catch (t: Throwable) {
      Timber.e(t)
      Data(success = false)
    }
  }

  /**
   * Starts a new IO scope on each call and returns at once; the result arrives only through
   * songFlow.
   */
  fun getSongById(id: Long) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val song = catalogHttpService.getSongById(id)
        // The song is emitted before it is stored, so collectors may see it before it reaches the
        // cache.
        _songFlow.emit(FlowData(song, true))
        songsStore.put(song)
      } catch (t: Throwable) {
        // Fall back to the locally stored song
        val song = songsStore.query().equal(SongItem_.id,id).build().findUnique()
        // findUnique yields null when nothing is cached, so a null song can be emitted with the
        // false flag.
        _songFlow.emit(FlowData(song, false))
        Timber.e(t)
      }
    }
  }

  /**
   * Returns the same network-or-cache result as getSongById directly. The cached copy, or null, is
   * returned on failure.
   */
  suspend fun getSuspendSongById(id: Long): SongItem? {
    return try {
      val song = catalogHttpService.getSongById(id)
      songsStore.put(song)
      song
    } catch (t: Throwable) {
      Timber.e(t)
      songsStore.query().equal(SongItem_.id,id).build().findUnique()
    }
  }

  companion object {
    const val DEFAULT_LIMIT = 50
  }
}
