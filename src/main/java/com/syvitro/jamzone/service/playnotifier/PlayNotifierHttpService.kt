/*
 * Declares Retrofit suspend endpoints that report song playback to a server. begin returns a
 * NotifyResponse, play and end send a play_id, and offline posts a list of records as the
 * JSON-style request body.
 */
package com.syvitro.jamzone.service.playnotifier

import com.syvitro.jamzone.model.NotifyResponse
import com.syvitro.jamzone.model.OfflineNotifyGson
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface PlayNotifierHttpService {
    @POST("/song/{song_id}/notify/begin")
    suspend fun notifyBegin(@Path("song_id") songId: Long): NotifyResponse

    @FormUrlEncoded
    @POST("/song/{song_id}/notify/play")
    suspend fun notifyPlay(@Path("song_id") songId: Long, @Field("play_id") playId: String): Any?

    @FormUrlEncoded
    @POST("/song/{song_id}/notify/end")
    suspend fun notifyEnd(@Path("song_id") songId: Long, @Field("play_id") playId: String): Any?

    @POST("/song/notify/offline")
    suspend fun notifyOffline(@Body songs: List<OfflineNotifyGson>): Any?
}
