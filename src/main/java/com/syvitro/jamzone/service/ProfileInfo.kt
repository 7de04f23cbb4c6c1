/*
 * Profile data read from JSON, where first_name and referral_left map to differently named fields
 * and birthday may be null.
 */
package com.syvitro.jamzone.service

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ProfileInfo(val id: Int, var login: String, var email: String, var name: String, @SerializedName("first_name") var firstname: String, var birthday: Date?, @SerializedName("referral_left") val referalLeft: Int)
