/*
 * Search event whose only parameter, search_term, holds the search string.
 */
package com.syvitro.jamzone.service.analytics

class SearchEvent(search: String) : Event(
    "search",
    mapOf("search_term" to search)
)
