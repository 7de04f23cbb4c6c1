/*
 * Declares the Retrofit endpoints for login, registration, profile, credit, password, and song
 * purchase or report, each a suspend function that returns the decoded body. Form-encoded calls
 * send their @Field values as the request body. Calls typed Any are made for their effect, and
 * their body is not mapped to a model.
 */
package com.syvitro.jamzone.service.user

import com.syvitro.jamzone.model.Credit
import com.syvitro.jamzone.model.ProfileInfo
import com.syvitro.jamzone.model.Token
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserHttpService {

    @FormUrlEncoded
    @POST("/auth/")
    suspend fun login(
        @Field("refresh_token") token: String?,
        @Field("login") email: String?,
        @Field("password") password: String?
    ): Token

    @FormUrlEncoded
    @POST("/register/")
    suspend fun register(
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("coupon") coupon: String?
    ): Token

    @DELETE("/me/")
    suspend fun deleteAccount(): Any

    /**
     * These three methods all post to /me/profile, and each sends only its own fields.
     * updateProfile sends one form field per map entry.
     */
    @FormUrlEncoded
    @POST("/me/profile")
    suspend fun updateProfile(@FieldMap fields: Map<String, String>): Any

    @FormUrlEncoded
    @POST("/me/profile")
    suspend fun updateMainInstrument(@Field("main_instrument") mainInstrument: Any): Any

    @FormUrlEncoded
    @POST("/me/profile")
    suspend fun updateCapo(@Field("use_capo") usesCapo: Boolean): Any

    @GET("/me/profile")
    suspend fun getProfileInfo(): ProfileInfo

    @GET("/me/credit")
    suspend fun getCredits(): Credit

    @FormUrlEncoded
    @POST("/me/updatepassword")
    suspend fun updatePassword(
        @Field("current_password") currentPassword: String?,
        @Field("new_password") newPassword: String?
    ): Any

    @FormUrlEncoded
    @POST("/auth/forgotpassword")
    suspend fun resetPassword(@Field("email") email: String?): Any

    @FormUrlEncoded
    @POST("/song/payment/")
    suspend fun buySong(@Field("song_id") songId: Long): Any

    /**
     * songId fills the URL path, and the report details go in the form body, with null ones left
     * out.
     */
    @FormUrlEncoded
    @POST("/song/{song_id}/report/")
    suspend fun reportSong(
        @Path("song_id") songId: Long,
        @Field("timestamp") timeStamp: Double?,
        @Field("chord") chord: String?,
        @Field("instrument") instrument: String?,
        @Field("additional_information") message: String?,
        @Field("issue_kind") issueType: String?,
        @Field("level") level: String?
    ): Any
}
