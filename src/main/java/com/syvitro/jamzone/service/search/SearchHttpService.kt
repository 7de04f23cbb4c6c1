/*
 * Declares the Retrofit song search call, which sends the term as the search parameter and sends
 * extended_catalog as 1 by default.
 */
package com.syvitro.jamzone.service.search

import com.syvitro.jamzone.model.SongItem
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchHttpService {
    @GET("/song/search/")
    suspend fun search(
        @Query("search") search: String,
        @Query("extended_catalog") extendedCatalog: Int = 1
    ): List<SongItem>
}
