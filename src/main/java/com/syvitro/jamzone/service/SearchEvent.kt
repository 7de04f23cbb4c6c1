/*
 * Analytics event named search that carries the searched text under the search_term parameter.
 */
package com.syvitro.jamzone.service

class SearchEvent(search: String) : Event("search", mapOf("search_term" to search))
