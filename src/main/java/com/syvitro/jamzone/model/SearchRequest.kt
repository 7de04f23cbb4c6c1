/*
 * Holds one search query text; the id defaults to 0 and the date to the construction time.
 */
package com.syvitro.jamzone.model

import java.util.Date

data class SearchRequest(
    var id: Long = 0,
    var content: String = "",
    var date: Date = Date()
)
