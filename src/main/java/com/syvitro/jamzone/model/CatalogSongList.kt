/*
 * Wraps a list of song items in a single container object.
 */
package com.syvitro.jamzone.model

data class CatalogSongList(
    val songs: List<SongItem>
)
