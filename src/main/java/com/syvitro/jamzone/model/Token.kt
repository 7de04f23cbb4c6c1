package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Represents a token from the server. It is
 * composed of the token itself and the expiration
 * date of the token.
 */
data class Token(
    val token: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("expires_in") val expirationDate: Date = Date(0),
    @SerializedName("refresh_token") var refreshToken: String? = null,
    val created: Boolean = false
) {

    /**
     * Tells if the [token] is a valid token
     */
    val isValid: Boolean
        get() = token.isNotEmpty()

    /**
     * Compares all five fields. Keep this in step with hashCode when adding fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (token != other.token) return false
        if (userId != other.userId) return false
        if (expirationDate != other.expirationDate) return false
        if (refreshToken != other.refreshToken) return false
        return created == other.created
    }

    /**
     * A null refreshToken adds 0, so equal tokens always hash alike.
     */
    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + created.hashCode()
        return result
    }
}
