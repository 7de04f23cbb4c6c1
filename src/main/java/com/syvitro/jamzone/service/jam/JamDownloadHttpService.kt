/*
 * Retrofit interface that fetches a song's download metadata for a given format and streams a file
 * from a full URL.
 */
package com.syvitro.jamzone.service.jam

import com.syvitro.jamzone.model.SongDownloadResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface JamDownloadHttpService {

    @GET("/song/{songId}/download/ ")
    suspend fun getMeta(@Path("songId") songId: Long, @Query("format") format: String): SongDownloadResponse

    @Streaming
    @GET
    suspend fun download(
        @Url fileUrl: String
    ): Response<ResponseBody>
}
