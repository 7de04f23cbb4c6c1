/*
 * Retrofit suspend endpoints that fetch the user's vote and add or remove a vote for an item.
 */
package com.syvitro.jamzone.service.vote

import com.syvitro.jamzone.model.Vote
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface VoteHttpService {
    @GET("/me/vote")
    suspend fun getVotes(): Vote

    @FormUrlEncoded
    @POST("/vote/add")
    suspend fun voteFor(@Field("id") id: String, @Field("type") type: String): Any

    @FormUrlEncoded
    @POST("/vote/delete")
    suspend fun unvoteFor(@Field("id") id: String, @Field("type") type: String): Any
}
