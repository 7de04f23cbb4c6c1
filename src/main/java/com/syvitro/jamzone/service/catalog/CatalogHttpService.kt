/*
 * Declares the Retrofit endpoints for reading the remote song catalog: paged new, top and free
 * song lists, the playlist index, one playlist's songs, and song lookup by one id or several. Each
 * call is a suspend function, so it runs from a coroutine, and Retrofit turns the response body
 * into the declared model type.
 */
package com.syvitro.jamzone.service.catalog

import com.syvitro.jamzone.model.ApiCatalogSongs
import com.syvitro.jamzone.model.CatalogPlaylistList
import com.syvitro.jamzone.model.CatalogSongList
import com.syvitro.jamzone.model.SongItem

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogHttpService {

    @GET("/catalog/news")
    suspend fun getCatalogNew(@Query("limit") limit: Int, @Query("offset") offset: Int): ApiCatalogSongs

    /**
     * Fetch top songs from the catalog (paginated).
     */
    @GET("/catalog/top")
    suspend fun getCatalogTop(@Query("limit") limit: Int, @Query("offset") offset: Int): ApiCatalogSongs

    /**
     * Fetch free songs from the catalog (paginated).
     */
    @GET("/catalog/top")
    suspend fun getCatalogFree(@Query("limit") limit: Int, @Query("offset") offset: Int, @Query("free") free: Int = 1): ApiCatalogSongs

    @GET("/catalog/playlists")
    suspend fun getCatalogPlaylistList(): CatalogPlaylistList

    @GET("/catalog/playlist/{id}/list")
    suspend fun getCatalogPlaylistContent(@Path("id") id: Long): CatalogSongList

    /**
     * With no leading slash this path resolves under the base URL's path, while the slash-prefixed
     * paths above resolve from the host root.
     */
    @GET("song/{id}/info/")
    suspend fun getSongById(@Path("id") id: Long): SongItem

    @FormUrlEncoded
    @POST("song/infos/")
    suspend fun getSongsByIds(@Field("ids") ids: String): List<SongItem>

}
