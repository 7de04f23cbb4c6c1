/*
 * Keeps local favorites in an ObjectBox box, where each Favorite links to one SongItem through a
 * to-one relation. Most methods read, write or delete directly on the box, while searchFavorites
 * queries across that link by song title or artist.
 */
package com.syvitro.jamzone.service.favorites

import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.Favorite_
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongItem_

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

import timber.log.Timber

class FavoriteDao(private val favoriteBox: Box<Favorite>) {

    fun create(id: Long, songItem: SongItem): Favorite {
        Timber.i("create new mytrack for : $id")
        val favorite = Favorite(id)
        favorite.songItem.target = songItem
        favoriteBox.put(favorite)
        return favorite
    }

    operator fun get(id: Long): Favorite? {
        // Ids of zero or below return null without touching the box.
        return if (id > 0) favoriteBox.get(id) else null
    }

    fun updateAll(songs: List<Favorite>) {
        // Favorites with no linked song are dropped instead of stored.
        favoriteBox.put(songs.filter { it.songItem.target != null })
    }

    fun update(favorite: Favorite) {
        favoriteBox.put(favorite)
    }

    fun getFavorites(): Collection<Favorite> {
        return favoriteBox.all
    }

    fun remove(id: Long) {
        favoriteBox.remove(id)
    }

    fun removeAll() {
        favoriteBox.removeAll()
    }

    /**
     * remove all items that does NOT match given ids
     */
    fun removeNotThose(ids: List<Long>) {
        // Each stored id is checked with a linear contains, so the cost grows with both sizes, and
        // an empty list deletes every favorite.
        favoriteBox.all.map { if (ids.contains(it.id)) null else it.id }.filterNotNull()
            .forEach { favoriteBox.remove(it) }
    }

    /**
     * Search favorites by query string (title or artist), most popular first.
     */
    fun searchFavorites(query: String, limit: Int = 100): List<SongItem> {
        val q = favoriteBox.query().eager(Favorite_.songItem).also {
            it.link(Favorite_.songItem).contains(SongItem_.title, query, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .or()
                .contains(SongItem_.artist, query, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }.build()
        // The limit cuts the matches in query order before sorting, so with limit 100 only those
        // first 100 are ranked by popularity.
        return q.find(0, limit.toLong())
            .mapNotNull { it.songItem.target }
            .sortedByDescending { it.popularity }
    }

    /**
     * Count total favorites.
     */
    fun countFavorites(): Long = favoriteBox.count()

}
