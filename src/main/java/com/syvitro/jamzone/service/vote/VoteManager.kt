/*
 * Works on its own IO coroutine scope, which lives from init to terminate. Init registers on the
 * event bus and fetches votes. Each Token posted on the bus triggers another fetch, and voteFor
 * toggles a vote and then fetches again. A fetch clears the VoteDao cache when the token is
 * invalid and otherwise replaces it with the server's list.
 */
package com.syvitro.jamzone.service.vote

import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.LifecycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Keeps the user's votes for songs and suggestions in sync with the server; every refresh posts a
 * VoteUpdateEvent.
 */
class VoteManager(
    private val eventBus: EventBus,
    private val voteHttpService: VoteHttpService,
    private val userManager: UserManager,
    private val voteDao: VoteDao,
) : LifecycleListener {

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun init() {
        eventBus.register(this)
        scope.launch {
            refreshVotes()
        }
    }

    override fun terminate() {
        eventBus.unregister(this)
        // A cancelled scope accepts no new coroutines, so this instance cannot be started again
        // after terminate.
        scope.cancel()
    }

    /**
     * The posted token is not used; refreshVotes reads userManager.token. Launching keeps the
     * poster's thread from waiting on the network.
     */
    @Subscribe
    fun onToken(token: Token) {
        scope.launch {
            refreshVotes()
        }
    }

    private suspend fun refreshVotes() {
        // Without a valid token, cached votes are dropped and subscribers receive a null vote.
        if (!userManager.token.isValid) {
            voteDao.deleteVotes()
            eventBus.post(VoteUpdateEvent(null))
            return
        }

        try {
            // On any failure the cache keeps its old votes. A ResponseException, such as when
            // offline, is reposted for screens to show; other failures are only logged.
            val votes = voteHttpService.getVotes()
            voteDao.saveVotes(votes)
            eventBus.post(VoteUpdateEvent(votes))
        } catch (e: ResponseException) {
            Timber.w(e)
            eventBus.post(e)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * Runs in the caller's coroutine, not in scope. The vote or unvote direction comes from the
     * local cache, so it reflects the last successful refresh.
     */
    suspend fun voteFor(song: SongItem) {
        try {
            if (hasVoted(song))
                voteHttpService.unvoteFor(song.id.toString(), song.type.name)
            else
                voteHttpService.voteFor(song.id.toString(), song.type.name)
        } catch (e: Exception) {
            Timber.w(e)
            // A failed vote skips the refresh, leaving cached votes unchanged.
            return
        }
        refreshVotes()
    }

    fun hasVoted(song: SongItem): Boolean = voteDao.hasVoted(song)
}
