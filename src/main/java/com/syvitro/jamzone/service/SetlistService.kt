/*
 * Keeps a local store of the user's setlists in step with a remote HTTP service and announces
 * every change on the EventBus. Edits call the server first, then write the setlist and its song
 * items through the DAO, then post an event, so a failed request leaves local data untouched;
 * moveSongs instead writes and posts before calling the server. init registers for token events
 * and starts a refresh, and terminate unregisters.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.catalog.CatalogService
import io.objectbox.BoxStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Retrofit
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SetlistService(retrofit: Retrofit, boxStore: BoxStore,
                     val eventBus: EventBus, val userManager: UserManager,
                     val catalogService: CatalogService,
) {

    private val setlistDao = SetlistDao(boxStore)
    private val setlistHttpService = retrofit.create(SetlistHttpService::class.java)
    /**
     * Serialises the wipe-and-rebuild in refreshSetlists so overlapping refreshes, such as one
     * from init and one from a token event, cannot interleave; the network fetch itself runs
     * outside the lock.
     */
    private val refreshMutex = Mutex()

    fun init() {
        eventBus.register(this)
        refreshSetlists()
    }

    fun terminate() {
        eventBus.unregister(this)
    }

    fun getAll(): List<Setlist> {
        return setlistDao.getAll()
    }

    fun get(id: Long): Setlist? {
        // Zero and negative ids are answered with null without touching the store.
        if (id <= 0) {
            return null
        }
        return setlistDao.get(id)
    }

    fun getSetlistEntry(id: Long): SetlistEntry? {
        // Only zero is rejected here; unlike get, negative ids still reach the DAO.
        if (id == 0L) {
            return null
        }

        return setlistDao.getEntry(id)
    }

    suspend fun create(name: String) {
        val setlistApi = setlistHttpService.createLists(name)

        val setlist = Setlist(setlistApi.id, setlistApi.name)
        // The id comes from the server response, and a new setlist starts with no songs.
        setlistDao.update(setlist, emptyList())
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.ADD, setlist))
    }

    suspend fun update(setlist: Setlist) {
        val songs = setlist.songs.map { it.song.target }.toMutableList()

        setlistHttpService.updateSetlist(setlist.id, ApiSetlist(setlist.id, setlist.name, setlist.songs.map { it.song.targetId }))

        setlistDao.update(setlist, songs)
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.CHANGE, setlist))
    }

    suspend fun addSongs(setlist: Setlist, songs: List<SongItem>) {
        val mutableSongs = setlist.songs.map { it.song.target }.toMutableList()
        mutableSongs.addAll(songs)

        setlistHttpService.updateSetlist(setlist.id, ApiSetlist(setlist.id, setlist.name, mutableSongs.map { it.id }))

        setlistDao.update(setlist, mutableSongs)
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.CHANGE, setlist))
    }

    suspend fun removeSongs(setlist: Setlist, toRemove: List<SetlistEntry>) {
        // Mutates the caller's setlist object in place, before the request, so the removal stays
        // in memory even if the server call throws.
        setlist.songs.removeAll(toRemove)
        val songs = setlist.songs.map { it.song.target }

        setlistHttpService.updateSetlist(setlist.id, ApiSetlist(setlist.id, setlist.name, setlist.songs.map { it.song.targetId }))

        // Update the order of songs
        setlist.songs.forEachIndexed { index, songEntry ->
            songEntry?.order = index
        }

        // Entries are renumbered from zero before saving, so removing the middle of three songs
        // leaves orders 0 and 1.
        setlistDao.update(setlist, songs)
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.CHANGE, setlist))
    }

    suspend fun moveSongs(setlist: Setlist, start: Int, target: Int) {
        // Negative indices skip the move silently, while indices past the end throw from removeAt
        // or add. Example: [A, B, C] with start 0 and target 2 becomes [B, C] and then [B, C, A].
        if (start >= 0 && target >= 0) {
            val songs = setlist.songs.map { it.song.target }.toMutableList()

            val songToMove = songs.removeAt(start)
            songs.add(target, songToMove)

            setlistDao.update(setlist, songs)
            eventBus.post(SetlistMoveEvent(setlist, start, target))

            setlistHttpService.updateSetlist(setlist.id, ApiSetlist(setlist.id, setlist.name, setlist.songs.map { it.song.targetId }))
        }
    }

    suspend fun delete(setlist: Setlist) {
        setlistHttpService.deleteSetlist(setlist.id)

        setlistDao.delete(setlist)
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.REMOVE, setlist))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onToken(token: Token) {
        refreshSetlists()
    }

    private fun refreshSetlists() {
        // Without a valid token nothing is fetched and the stored setlists stay as they are.
        if (!userManager.token.isValid()) {
            return
        }

        // Launched without waiting, so callers return at once and failures are only logged.
        val flow = CoroutineScope(Dispatchers.IO)
        flow.launch {
            try {
                val setLists = setlistHttpService.getLists()

                refreshMutex.withLock {
                    // Reset
                    setlistDao.deleteAll()

                    for (setList in setLists) {
                        setlistDao.update(getSetlist(setList), getEntries(setList))
                    }
                }

                eventBus.post(SetlistUpdatedEvent())
            } catch (e: Exception) {
                Timber.w(Exception(e))
            }
        }
    }

    private fun getSetlist(apiSetlist: ApiSetlist): Setlist {
        return Setlist(apiSetlist.id, apiSetlist.name)
    }

    private suspend fun getEntries(apiSetlist: ApiSetlist): List<SongItem> {
        val result = mutableListOf<SongItem>()

        // Song ids the catalog cannot resolve are dropped, so the stored list can be shorter than
        // the server's while keeping its order.
        for (songId in apiSetlist.songs) {
            catalogService.getSuspendSongById(songId)?.let {
                result.add(it)
            }
        }

        return result
    }
}
