package com.syvitro.jamzone.service.search

import com.syvitro.jamzone.model.SearchRequest
import com.syvitro.jamzone.model.SearchRequest_
import io.objectbox.Box

/**
 * Used to implement a tiny history feature, which allows user to access most recent search requests from previous
 * sessions.
 */
class SearchRequestDao(private val searchRequestBox: Box<SearchRequest>) {
    /**
     * This method inserts a new SearchRequest to the database
     *
     * @param searched Text content of the SearchRequest
     */
    fun addSearchRequest(searched: String) {
        // Every call adds a row, even for a repeated term; duplicates are removed only when
        // reading.
        searchRequestBox.put(SearchRequest(content = searched))
    }

    /**
     * Getter for search history
     *
     * @return List of searches ordered by date and limited to 10
     */
    fun searchHistory(): List<String> = searchRequestBox.query()
        .orderDesc(SearchRequest_.date)
        .build()
        .find()
        .map {
            // distinct runs after ordering and before take, so newest first [a, b, a, c] gives [a,
            // b, c], at most 10 terms.
            it.content
        }
        .distinct()
        .take(10)

    /**
     * Clears the database
     *
     */
    fun clearHistory() = searchRequestBox.removeAll()
}
