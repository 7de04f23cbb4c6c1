/*
 * Retrofit calls for remote setlists. They list all setlists, create one from a name sent as a
 * form field, replace one setlist's content with an ApiSetlist sent as the request body, and
 * delete a setlist by id.
 */
package com.syvitro.jamzone.service

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface SetlistHttpService {
    @GET("/setlist/")
    suspend fun getLists(): List<ApiSetlist>

    @FormUrlEncoded
    @POST("/setlist/")
    suspend fun createLists(@Field("name") name: String): ApiSetlist

    /**
     * Updates are sent as a POST to the setlist's own path, with the whole ApiSetlist as the body.
     */
    @POST("/setlist/{setlist_id}/")
    suspend fun updateSetlist(@Path("setlist_id") setlistId: Long, @Body content: ApiSetlist)

    @DELETE("/setlist/{setlist_id}/")
    suspend fun deleteSetlist(@Path("setlist_id") setlistId: Long)
}
