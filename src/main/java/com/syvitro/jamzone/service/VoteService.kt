/*
 * Keeps the user's votes in step with the server and a local ObjectBox copy. init subscribes to
 * the event bus and starts a refresh on the IO scope. Each Token event and each successful voteFor
 * refresh again. terminate unsubscribes and cancels the scope.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.network.ResponseException
import io.objectbox.BoxStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Retrofit
import timber.log.Timber

class VoteService(
  retrofit: Retrofit,
  boxStore: BoxStore,
  private val eventBus: EventBus,
  private val userService: UserService,
) {

  private val votesDao = VotesDao(boxStore)
  private val votesHttpService = retrofit.create(VoteHttpService::class.java)
  private val scope = CoroutineScope(Dispatchers.IO)

  fun init() {
    eventBus.register(this)
    scope.launch {
      refreshVotes()
    }
  }

  fun terminate() {
    eventBus.unregister(this)
    scope.cancel()
  }

  @Subscribe
  fun onToken(token: Token) {
    scope.launch {
      refreshVotes()
    }
  }

  private suspend fun refreshVotes() {
    // An invalid token wipes the stored votes and posts a message with null votes, so listeners
    // can drop their vote marks.
    if (userService.getToken().isValid().not()) {
      votesDao.deleteVotes()
      eventBus.post(VotesUpdateMessage(null))
      return
    }

    try {
      val votes = votesHttpService.getVotes()
      votesDao.saveVotes(votes)
      eventBus.post(VotesUpdateMessage(votes))
    } catch (e: ResponseException) {
      Timber.w(e)
      eventBus.post(e)
    } catch (e: Exception) {
      Timber.w(e)
    }
  }

  suspend fun voteFor(song: SongItem) {
    try {
      votesHttpService.voteFor(song.id.toString(), song.type.name)
    } catch (e: Exception) {
      Timber.w(e)
      return
    }

    try {
      refreshVotes()
    } catch (e: Exception) {
      Timber.w(e)
    }
  }

  fun hasVoted(song: SongItem): Boolean {
    return votesDao.hasVoted(song)
  }
}
