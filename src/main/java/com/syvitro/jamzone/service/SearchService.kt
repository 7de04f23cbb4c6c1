/*
 * Searches songs over HTTP and, when the request throws, searches the locally stored songs
 * instead. The result also exposes the saved search history. The Boolean in Data tells callers
 * which path produced the list: true for the network result and false for the local fallback. A
 * term is written to history only when the network search succeeds, returns songs and addToHistory
 * is set.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.CatalogSongList
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongItem_
import com.syvitro.jamzone.service.utils.Data

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit

import timber.log.Timber

class SearchService(
    val eventBus: EventBus,
    retrofit: Retrofit,
    boxStore: BoxStore
) {
    private val searchRequestDao = SearchRequestDao(boxStore)
    private val searchHttpService = retrofit.create(SearchHttpService::class.java)
    private val songsStore: Box<SongItem> = boxStore.boxFor()

    suspend fun searchSong(search: String, addToHistory: Boolean = false): Data<CatalogSongList> {
        return try {
            val list = searchHttpService.search(search)
            // An empty network result is never written to history, even when addToHistory is true.
            if (list.isNotEmpty() && addToHistory) {
                searchRequestDao.addSearchRequest(search)
            }

            Data(CatalogSongList(list), true)
        } catch (e: Throwable) {
            // Offline fallback: search the locally stored songs
            val list = songsStore
                .query {
                    // A song matches when its title or its artist contains the term; no other
                    // field is checked.
                    contains(SongItem_.title, search)
                    or()
                    contains(SongItem_.artist, search)
                }
                .find()
            // The error is logged only after the local query has run, so the caller still gets a
            // list.
            Timber.e(e)
            Data(CatalogSongList(list), false)
        }
    }

    fun searchHistory(): List<String> = searchRequestDao.searchHistory()

    fun clearHistory() = searchRequestDao.clearHistory()

}
