/*
 * Turns a paged catalog API response into a CatalogSongList by passing its songs straight through,
 * unfiltered.
 */
package com.syvitro.jamzone.service.catalog

import com.syvitro.jamzone.model.ApiCatalogSongs
import com.syvitro.jamzone.model.CatalogSongList

object CatalogSongsMapper {

    fun map(apiCatalogSongs: ApiCatalogSongs): CatalogSongList {
        return CatalogSongList(apiCatalogSongs.songs)
    }
}
