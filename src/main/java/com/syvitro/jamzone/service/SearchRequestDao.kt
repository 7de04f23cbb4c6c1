/*
 * Stores each search term in ObjectBox and reads the terms back as a short, newest-first history.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.SearchRequest
import com.syvitro.jamzone.model.SearchRequest_

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query

internal class SearchRequestDao(boxStore: BoxStore) {
    private val box: Box<SearchRequest> = boxStore.boxFor<SearchRequest>()

    fun addSearchRequest(searched: String) {
        box.put(SearchRequest(content = searched))
    }

    /**
     * Sorts all stored requests newest first by date, then drops repeats while keeping the newest
     * copy, and returns at most 10 terms; stored terms a, b, a from oldest to newest give a, b.
     */
    fun searchHistory(): List<String> {
        return box.query {
            orderDesc(SearchRequest_.date)
        }.find().map { it.content }.distinct().take(10)
    }

    fun clearHistory() {
        box.removeAll()
    }
}
