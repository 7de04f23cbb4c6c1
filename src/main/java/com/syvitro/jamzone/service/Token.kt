/*
 * Carries an authentication result parsed by Gson; an all-default instance has an empty token and
 * fails isValid.
 */
package com.syvitro.jamzone.service

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Token(
    val token: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("expires_in") val expirationDate:Date = Date(0),
    @SerializedName("refresh_token") var refreshToken : String? = null,
    val created: Boolean = false
){
    /**
     * Checks only that token is non-empty, so expirationDate plays no part.
     */
    fun isValid() = token.isNotEmpty()
}
