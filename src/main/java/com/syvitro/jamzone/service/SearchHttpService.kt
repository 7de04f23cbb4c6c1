/*
 * Retrofit endpoint for song search, which sends extended_catalog as 1 unless a caller passes
 * another value.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.SongItem

import retrofit2.http.GET
import retrofit2.http.Query

internal interface SearchHttpService {

    @GET("/song/search/")
    suspend fun search(@Query("search") search: String, @Query("extended_catalog") extendedCatalog: Int = 1): List<SongItem>
}
