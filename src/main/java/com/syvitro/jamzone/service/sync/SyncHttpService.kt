/*
 * Declares the Retrofit endpoints for preset sync: list remote song settings, fetch full presets
 * for a comma-joined id string, and post a serialized payload.
 */
package com.syvitro.jamzone.service.sync

import com.syvitro.jamzone.model.ApiDownloadedTrack
import com.syvitro.jamzone.model.ApiSongSetting
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface SyncHttpService {
    @GET("/song/settings/")
    suspend fun getSongsWithSettings(): List<ApiSongSetting>

    @FormUrlEncoded
    @POST("/song/settings/fetch")
    suspend fun getFullPresets(@Field("ids") ids: String): List<ApiDownloadedTrack>

    /**
     * The response body is ignored.
     */
    @FormUrlEncoded
    @POST("/song/settings/define")
    suspend fun syncPresets(@Field("payload") payload: String)
}
