/*
 * Retrofit suspend endpoints for play reporting: notifyBegin returns a NotifyResponse whose playId
 * the play and end calls send as a form field, while notifyOffline sends a list of queued plays as
 * the request body.
 */
package com.syvitro.jamzone.service

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PlayNotifierHttpService {
    /**
     * Sends no fields; the song id travels in the path.
     */
    @POST("/song/{song_id}/notify/begin")
    suspend fun notifyBegin(@Path("song_id") songId: Long): NotifyResponse

    /**
     * Results are typed Any; PlayNotifierService ignores them.
     */
    @FormUrlEncoded
    @POST("/song/{song_id}/notify/end")
    suspend fun notifyEnd(
        @Path("song_id") songId: Long,
        @Field("play_id") playId: String
    ): Any

    @FormUrlEncoded
    @POST("/song/{song_id}/notify/play")
    suspend fun notifyPlay(@Path("song_id") songId: Long, @Field("play_id") playId: String): Any

    @POST("/song/notify/offline")
    suspend fun notifyOffline(
        @Body songs: List<OfflineNotifyGson>
    ): Any
}
