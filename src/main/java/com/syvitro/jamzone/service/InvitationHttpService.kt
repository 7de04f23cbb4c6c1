/*
 * Retrofit endpoints on the /me/referral path: GET lists the user's referrals, and a form-encoded
 * POST sends an invitation with an email and a first name.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.Referrals
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

internal interface InvitationHttpService {

    @GET("/me/referral")
    suspend fun listFriends(): Referrals

    @FormUrlEncoded
    @POST("/me/referral")
    suspend fun sendInvitation(
        @Field("email") email: String,
        @Field("firstname") firstname: String
    )

}
