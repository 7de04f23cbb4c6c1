/*
 * Declares suspending Retrofit calls for the server's setlist resource. They create a setlist by
 * name, fetch all setlists, post a setlist's content, and delete one by id.
 */
package com.syvitro.jamzone.service.setlist

import com.syvitro.jamzone.model.ApiSetlist
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SetlistHttpService {

    /**
     * The name goes as a form field, and the created setlist is returned.
     */
    @FormUrlEncoded
    @POST("/setlist/")
    suspend fun createLists(@Field("name") name : String) : ApiSetlist

    @GET("/setlist/")
    suspend fun getLists() : List<ApiSetlist>

    /**
     * Sends the whole ApiSetlist as the request body to the id in the path. No result is read.
     */
    @POST("/setlist/{setlist_id}/")
    suspend fun updateSetlist(@Path("setlist_id") setlistId : Long, @Body content: ApiSetlist)

    @DELETE("/setlist/{setlist_id}/")
    suspend fun deleteSetlist(@Path("setlist_id") setlistId : Long)
}
