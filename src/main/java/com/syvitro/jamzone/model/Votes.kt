/*
 * Holds a version number with lists of song and suggestion Longs.
 */
package com.syvitro.jamzone.model

data class Votes(
    var  version: Long = 0,
    var songs: List<Long> =listOf(),
    var suggestions: List<Long> =listOf(),
)
