/*
 * Declares Retrofit endpoints that read the current user's votes and submit a form-encoded vote by
 * id and type.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.Votes
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

internal interface VoteHttpService {
    @GET("/me/vote")
    suspend fun getVotes(): Votes

    @POST("/vote/add")
    @FormUrlEncoded
    suspend fun voteFor(@Field("id") id: String, @Field("type") type: String): Any
}
