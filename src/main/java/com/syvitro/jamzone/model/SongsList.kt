/*
 * Pairs loaded songs with their list type and filter.
 */
package com.syvitro.jamzone.model

data class SongsList(
        val songs: List<SongItem>,
        var type: SongListType,
        val filter: ListFilter
)
