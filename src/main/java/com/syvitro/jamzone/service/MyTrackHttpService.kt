/*
 * Retrofit interface whose two suspend calls both GET /me/library and decode the same response
 * into different types.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.MyTrack
import com.syvitro.jamzone.model.MyTrackApi
import retrofit2.http.GET

interface MyTrackHttpService {

    @GET("/me/library")
    suspend fun getMyTracksApi(): List<MyTrackApi>

    @GET("/me/library")
    suspend fun getMyTracks(): List<MyTrack>
}
