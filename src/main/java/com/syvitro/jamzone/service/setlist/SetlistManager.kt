/*
 * Keeps a local setlist store in step with a remote setlist service and announces every change on
 * the event bus. Most edits call the HTTP service first, then write through SetlistDao, then post
 * an event; moveSongs writes locally and posts before calling the server. A full refresh runs at
 * init and on each Token event, pulling all remote setlists and rewriting the local copies under a
 * mutex. The outcome of the latest refresh is exposed through firstRefreshSuccess.
 */
package com.syvitro.jamzone.service.setlist

import com.syvitro.jamzone.model.ApiSetlist
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.LifecycleListener

import io.objectbox.BoxStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent

import timber.log.Timber

class SetlistManager(
    private val setlistHttpService: SetlistHttpService,
    private val eventBus: EventBus,
    private val userManager: UserManager,
    private val catalogManager: CatalogManager,
    private val analyticsManager: AnalyticsManager,
    private val setlistDao: SetlistDao,
    private val boxStore: BoxStore,
) : LifecycleListener, KoinComponent {
    /**
     * Only removeSongsAsync launches here, on the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Held only while local data is deleted and rewritten, so refreshes started from init and from
     * token events cannot interleave their DAO writes.
     */
    private val refreshMutex = Mutex()
    /**
     * Stays null until a refresh finishes, then each refresh sets it to true or false.
     */
    var firstRefreshSuccess: Boolean? = null

    /**
     * Registers for Token events before the first refresh is requested.
     */
    override fun init() {
        eventBus.register(this)
        refreshSetlists()
    }

    override fun terminate() {
        eventBus.unregister(this)
    }

    /**
     * Anonymous users always get an empty list, without a DAO read.
     */
    fun getAll(): List<Setlist> {
        if (userManager.isAnonymous()) {
            return emptyList()
        }
        return setlistDao.getAll().sortedBy { setlist -> setlist.name }
    }

    /**
     * Ids of zero or below return null without touching the DAO.
     */
    operator fun get(id: Long): Setlist? {
        if (id <= 0) {
            return null
        }
        return setlistDao.get(id)
    }

    /**
     * Only zero is rejected here; negative ids go to the DAO.
     */
    fun getSetlistEntry(id: Long): SetlistEntry? {
        if (id == 0L) {
            return null
        }
        return setlistDao.getEntry(id)
    }

    /**
     * Set.add returns false for an id already seen, so the first entry per id is kept: ids [3, 5,
     * 3] give [3, 5].
     */
    fun getAllEntries(): List<SetlistEntry> {
        val rawList = setlistDao.getAllEntries()
        val idSet = mutableSetOf<Long?>()
        return rawList.filter {
            idSet.add(it.id)
        }
    }

    /**
     * The server assigns the id, so the local row is written only after the HTTP call succeeds,
     * with no songs.
     */
    suspend fun create(name: String) {
        val apiSetlist = setlistHttpService.createLists(name)
        val newSetlist = Setlist(apiSetlist.id, apiSetlist.name)
        val songs = emptyList<SongItem>()
        setlistDao.update(newSetlist, songs)
        analyticsManager.trackAmplitudeEvent("setlist_created")
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.ADD, newSetlist))
    }

    /**
     * Song ids are sent in the current entry order; if the HTTP call throws, no local write,
     * analytics or event happens.
     */
    suspend fun update(setlist: Setlist) {
        val songItems = setlist.songs.map { it.song.target as SongItem }.toMutableList()

        val songsIds = setlist.songs.map { it.song.target.id }
        val apiSetlist = ApiSetlist(setlist.id, setlist.name, songsIds)

        setlistHttpService.updateSetlist(setlistId = setlist.id, apiSetlist)
        setlistDao.update(setlist, songItems)
        analyticsManager.trackAmplitudeEvent("setlist_modified")
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.CHANGE, setlist))
    }

    /**
     * New songs are appended after the existing ones, keeping their given order.
     */
    suspend fun addSongs(setlist: Setlist, songs: List<SongItem>) {
        val songItems = setlist.songs.map { it.song.target as SongItem }.toMutableList()
        songItems.addAll(songs)

        val songsIds = songItems.map { it.id }
        val apiSetlist = ApiSetlist(setlist.id, setlist.name, songsIds)

        setlistHttpService.updateSetlist(setlistId = setlist.id, apiSetlist)
        setlistDao.update(setlist, songItems)
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.CHANGE, setlist))
    }

    /**
     * Entries are removed from the passed setlist's own list before any network call.
     */
    suspend fun removeSongs(setlist: Setlist, toRemove: List<SetlistEntry>) {
        val setlistEntries = setlist.songs
        setlistEntries.removeAll(toRemove)
        val songItems = setlistEntries.map { it.song.target as SongItem }

        val songsIds = setlist.songs.map { it.song.targetId }
        val apiSetlist = ApiSetlist(setlist.id, setlist.name, songsIds)

        setlistHttpService.updateSetlist(setlistId = setlist.id, apiSetlist)
        analyticsManager.trackAmplitudeEvent("setlist_song_deleted")
        // CAUTION: order has to be updated here in order to be contiguous
        setlist.songs.forEachIndexed { idx, setlistEntry ->
            setlistEntry?.order = idx
        }
        // After renumbering, entries left from orders [0, 1, 2, 3] with 1 removed now carry orders
        // 0, 1, 2, matching songItems positions.
        setlistDao.update(setlist, songItems)
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.CHANGE, setlist))
    }

    /**
     * Fire-and-forget wrapper: any exception from removeSongs is logged and not rethrown to the
     * caller.
     */
    fun removeSongsAsync(setlist: Setlist, toRemove: List<SetlistEntry>) {
        scope.launch {
            try {
                removeSongs(setlist, toRemove)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    /**
     * Negative indexes return early; an index past the list size throws from removeAt or add.
     * Moving start 0 to target 2 turns [A, B, C] into [B, C, A].
     */
    suspend fun moveSongs(setlist: Setlist, start: Int, target: Int) {
        if (start < 0 || target < 0) {
            return
        }
        val songItems = setlist.songs.map { it.song.target as SongItem }.toMutableList()
        songItems.add(target, songItems.removeAt(start))
        setlistDao.update(setlist, songItems)
        eventBus.post(SetlistMoveEvent(setlist, start, target))
        val songsIds = setlist.songs.map { it.song.targetId }
        val apiSetlist = ApiSetlist(setlist.id, setlist.name, songsIds)
        setlistHttpService.updateSetlist(setlist.id, apiSetlist)
    }

    /**
     * Remote delete comes first, so a failed call leaves the local setlist in place.
     */
    suspend fun delete(setlist: Setlist) {
        setlistHttpService.deleteSetlist(setlist.id)
        setlistDao.delete(setlist)
        analyticsManager.trackAmplitudeEvent("setlist_deleted")
        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.REMOVE, setlist))
    }

    /**
     * Each posted Token triggers a refresh on a background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onToken(token: Token) {
        refreshSetlists()
    }

    /**
     * Runs the orphan cleanup query inside a single BoxStore transaction.
     */
    fun cleanOrphanFromSetlistEntry() {
        boxStore.runInTx {
            setlistDao.cleanOrphanFromSetlistEntryQuery()
        }
    }

    /**
     * Needs a signed-in user with a valid token; otherwise nothing is fetched.
     */
    fun refreshSetlists() {
        if (userManager.isAnonymous() || !userManager.token.isValid) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The network fetch runs outside the lock, so only the local rewrite is
                // serialised.
                val setlists = setlistHttpService.getLists()

                refreshMutex.withLock {
                    // Drop local setlists that no longer exist remotely
                    val localSetlists = setlistDao.getAll().map { it.id }.toMutableList()
                    // Local ids [1, 2, 3] against remote [2, 3, 4] leave [1] to delete.
                    localSetlists.removeIf { localId -> setlists.map { it.id }.contains(localId) }

                    setlistDao.deleteAll(localSetlists)

                    for (setlist in setlists) {
                        // Each remote setlist's song ids are resolved through the catalog, then
                        // its local copy is rewritten and a CHANGE event posted.
                        val songItems = catalogManager.getSuspendSongsByIds(setlist.songs)
                        setlistDao.update(getSetlist(setlist), songItems)
                        eventBus.post(SetlistChangeEvent(SetlistChangeEventType.CHANGE, getSetlist(setlist)))
                    }
                }
                // Posted once, after every setlist is written; any network or DAO exception skips
                // it and sets the flag to false.
                eventBus.post(SetlistUpdatedEvent())
                firstRefreshSuccess = true
            } catch (e: Exception) {
                firstRefreshSuccess = false
                Timber.w(e)
            }
        }
    }

    private fun getSetlist(apiSetlist: ApiSetlist): Setlist {
        return Setlist(apiSetlist.id, apiSetlist.name)
    }
}
