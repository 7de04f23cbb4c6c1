/*
 * Declares Retrofit endpoints that fetch a song's download metadata, full or preview, by song id,
 * and then stream the file from the URL they return.
 */
package com.syvitro.jamzone.service.jam

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface JamDownloadService {

    @GET("/song/{songId}/download/ ")
    suspend fun getMeta(
        @Path(value = "songId") songId: Long
    ): DownloadResponse

    @GET("/song/{songId}/download/preview")
    suspend fun getPreviewMeta(
        @Path(value = "songId") songId: Long
    ): DownloadResponse

    @Streaming
    @GET
    suspend fun download(@Url fileUrl: String): Response<ResponseBody>

}
