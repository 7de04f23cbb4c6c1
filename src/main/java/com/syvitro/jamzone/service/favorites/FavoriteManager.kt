/*
 * Keeps the signed-in user's favorite songs in a local store in step with the server and answers
 * favorite queries from that store. init registers on the event bus, so token changes and song
 * purchases start refreshLibrary; terminate unregisters. refreshLibrary runs on a background IO
 * scope, replaces local favorites with the server list and posts a MyTracksUpdateMessage with the
 * new count. The list reads return nothing for anonymous users.
 */
package com.syvitro.jamzone.service.favorites

import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.MyTracksUpdateMessage
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.service.user.BuySongEvent
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.LifecycleListener
import com.syvitro.jamzone.utils.logHandled
import io.objectbox.Box
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class FavoriteManager(
	private val eventBus: EventBus,
	private val favoriteHttpService: FavoriteHttpService,
	private val userManager: UserManager,
	private val favoriteDao: FavoriteDao,
	private val songStore: Box<SongItem>,
) : LifecycleListener {

	private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
	/**
	 * Stays null until a refresh finishes, then true after a full sync or false if the server call
	 * or storing threw.
	 */
	var firstRefreshSuccess: Boolean? = null

	/**
	 * A favorite counts as bought only when its linked song exists and is marked not free.
	 */
	fun hasBoughtJams() =
		favoriteDao.getFavorites().any { it.songItem.target?.free == false }

	fun get(id: Long): Favorite? =
		favoriteDao.get(id)

	fun getFavorites(): Collection<Favorite> {
		return if (userManager.isAnonymous()) {
			emptyList<Favorite>()
		} else {
			favoriteDao.getFavorites()
		}
	}

	fun getMyFavorites(): List<Favorite> {
		return if (userManager.isAnonymous()) {
			emptyList<Favorite>()
		} else {
			favoriteDao.getFavorites().toList()
		}
	}

	/**
	 * Does nothing when no favorite is stored under id; otherwise the updater changes the loaded
	 * entity, which is then written back.
	 */
	fun update(id: Long, updater: (Favorite) -> Unit) {
		val db = favoriteDao.get(id)
		if (db != null) {
			updater.invoke(db)
			favoriteDao.update(db)
		}
	}

	/**
	 * Goes through getMyFavorites, so this is false for anonymous users even when the store holds
	 * id.
	 */
	fun isFavorite(id: Long): Boolean {
		return getMyFavorites().any { it.id == id }
	}

	override fun init() {
		eventBus.register(this)
		refreshLibrary()
	}

	override fun terminate() {
		eventBus.unregister(this)
	}

	@Subscribe
	fun onToken(token: Token) {
		refreshLibrary()
	}

	@Subscribe
	fun onJamBuy(request: BuySongEvent) {
		refreshLibrary()
	}

	fun count(): Long = favoriteDao.countFavorites()

	// Toggles the favorite state of the song on the server and locally
	suspend fun favorite(id: Long) {
		// Adding writes nothing locally and waits for the background refresh to bring the new row,
		// while removing deletes it at once and posts the new count.
		val favorite = favoriteDao.get(id)
		if (favorite == null) {
			favoriteHttpService.addFavorite(id)
			refreshLibrary()
		} else {
			favoriteHttpService.removeFavorite(id)
			favoriteDao.remove(id)
			eventBus.post(MyTracksUpdateMessage(favoriteDao.countFavorites()))
		}
	}

	fun archiveSong(songId: Long, archive: Boolean) {
		// Failures are only logged, so callers get no error.
		scope.launch {
			try {
				favoriteHttpService.archiveSong(songId, archive)
				refreshLibrary()
			} catch (e: Exception) {
				e.logHandled()
			}
		}
	}

	/**
	 * Lets a new refresh cancel one that is still running.
	 */
	private var previousRefresh: Job? = null

	fun refreshLibrary() {
		if (userManager.isAnonymous()) return
		val token = userManager.token
		// With an invalid token there is no network call, and listeners just get the local count.
		if (!token.isValid) {
			eventBus.post(MyTracksUpdateMessage(favoriteDao.countFavorites()))
		} else {
			previousRefresh?.cancel()
			previousRefresh = scope.launch {
				try {
					val favoritesResponse = favoriteHttpService.getMyFavorites()
					// Drops local favorites the server no longer lists, e.g. local {1,2,3} and
					// server {2,3,4} removes 1, and 4 is added below.
					favoriteDao.removeNotThose(favoritesResponse.map { it.id })

					val favorites = favoritesResponse.map { t ->
						val favorite = Favorite(
							t.id,
							t.md5,
							t.kitType
						)
						val songItem = SongItem(
							id = t.id,
							title = t.title,
							artist = t.artist,
							free = t.free,
							year = t.year,
							duration = t.duration,
							keys = t.keys.toString(),
							bpm = t.bpm,
							hashtags = t.hashtags,
							type = t.type,
							popularity = t.popularity,
							color = t.color,
							dateAdded = t.dateAdded,
							kitType = t.kitType
						)
						favorite.songItem.target = songItem

						if (favoriteDao.get(favorite.id) != null) {
							update(favorite.id) {
								it.md5 = favorite.md5
								it.kitType = favorite.kitType
								it.songItem.target = songItem
							}
						} else {
							favoriteDao.update(favorite)
						}

						songStore.put(songItem)

						favorite
					}
					eventBus.post(MyTracksUpdateMessage(favoriteDao.countFavorites()))
					firstRefreshSuccess = true
				} catch (e: Exception) {
					firstRefreshSuccess = false
					Timber.w(e)
				}
			}

		}
	}
}
