package com.syvitro.jamzone.service.search

import com.syvitro.jamzone.model.CatalogSongList
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongItem_
import com.syvitro.jamzone.service.utils.Data
import com.syvitro.jamzone.utils.logHandled
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import kotlin.coroutines.cancellation.CancellationException

/**
 * This class searches the online catalog and falls back to the locally stored songs when the request fails.
 * It also manages a history of searches typed by the user.
 */
class SearchManager(
    private val searchHttpService: SearchHttpService,
    private val searchRequestDao: SearchRequestDao,
    private val songsStore: Box<SongItem>
) {
    /**
     * Searches the Database or API for a specific term
     *
     * @param search Search term
     * @param addToHistory Indicates if the search should be added to the search history.
     * @return Found songs
     */
    suspend fun searchSong(search: String, addToHistory: Boolean = false): Data<CatalogSongList> = try {
        // Any failure of this request, other than cancellation, falls back to the local song store.
        val songs = searchHttpService.search(search)
        // Searches with no results are never saved, so they stay out of the history.
        if (songs.isNotEmpty() && addToHistory) {
            searchRequestDao.addSearchRequest(search)
        }
        // The flag is true for API results and false for the local fallback.
        Data(CatalogSongList(songs), true)
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        // Matches title or artist containing the term, ignoring case, and never adds to history.
        val localList: List<SongItem> = songsStore.query().contains(SongItem_.title, search, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .or()
            .contains(SongItem_.artist, search, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .find()
        t.logHandled()
        Data(CatalogSongList(localList), false)
    }

    /**
     * Getter for search history
     *
     * @return List of all previous searches
     */
    fun searchHistory(): List<String> = searchRequestDao.searchHistory()

    /**
     * This method clears the entire history
     *
     */
    fun clearHistory() = searchRequestDao.clearHistory()
}
