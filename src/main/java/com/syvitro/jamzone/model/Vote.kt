/*
 * Mutable vote record: a version number plus song and suggestion lists of Long values, defaulting
 * to zero and empty.
 */
package com.syvitro.jamzone.model

data class Vote(
    var version: Long = 0,
    var songs: List<Long> = emptyList(),
    var suggestions: List<Long> = emptyList()
)
