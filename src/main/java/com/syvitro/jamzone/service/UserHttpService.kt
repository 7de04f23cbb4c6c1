/*
 * Declares Retrofit endpoints for account, profile, credit and song-purchase calls. Every method
 * suspends, so callers need a coroutine. Form-encoded POSTs send their parameters as URL-encoded
 * fields, and login and register decode the response into a Token.
 */
package com.syvitro.jamzone.service

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface UserHttpService {
    @FormUrlEncoded
    @POST("/auth/")
    suspend fun login(@Field("refresh_token") token : String, @Field("login") email: String, @Field("password") password: String): Token

    @FormUrlEncoded
    @POST("/register/")
    suspend fun register(@Field("email") email: String, @Field("password") password: String, @Field("coupon") coupon: String): Token

    @FormUrlEncoded
    @POST("/auth/forgotpassword")
    suspend fun resetPassword(@Field("email") email: String): Any

    @GET("/me/profile")
    suspend fun getProfileInfo() : ProfileInfo

    /**
     * Each map entry becomes its own form field, so the caller chooses which profile keys are
     * sent.
     */
    @FormUrlEncoded
    @POST("/me/profile")
    suspend fun updateProfile(@FieldMap fields: Map<String, String>): Any

    @FormUrlEncoded
    @POST("/me/updatepassword")
    suspend fun updatePassword(@Field("current_password") currentPassword: String,
                               @Field("new_password") newPassword: String): Any

    @GET("/me/credit")
    suspend fun getCredits(): Credit

    @FormUrlEncoded
    @POST("/song/payment/")
    suspend fun buySong(@Field("song_id") songId: Long): Any
}
