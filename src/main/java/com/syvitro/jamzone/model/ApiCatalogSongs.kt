/*
 * Holds one page of catalog songs together with its paging counts.
 */
package com.syvitro.jamzone.model

data class ApiCatalogSongs(
    val count: Int,
    val offset: Int,
    val limit: Int,
    val total: Int,
    val songs: List<SongItem>
)
