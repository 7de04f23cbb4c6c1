/*
 * Declares the Retrofit suspend calls that sync favorites with the server: list them, add one,
 * remove one, and set a song's archive flag through a form post.
 */
package com.syvitro.jamzone.service.favorites

import com.syvitro.jamzone.model.FavoriteApi

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FavoriteHttpService {

    @FormUrlEncoded
    @POST("/song/archive/")
    suspend fun archiveSong(
        @Field("song_id") songId: Long,
        @Field("archive") archive: Boolean,
    )

    @GET("/song/favorite/")
    suspend fun getMyFavorites():List<FavoriteApi>

    @FormUrlEncoded
    @POST("/song/favorite/")
    suspend fun addFavorite(
        @Field("id") id: Long,
    )

    /**
     * Unlike addFavorite, the id travels in the URL path of a DELETE, not in a form body.
     */
    @DELETE("/song/{id}/favorite/")
    suspend fun removeFavorite(@Path("id") id: Long)
}
