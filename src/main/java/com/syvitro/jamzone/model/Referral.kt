/*
 * Records one referral: the invited email, its date_added and whether it was used.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Referral(
    @SerializedName("date_added") val date:Date,
    val email:String,
    val used:Boolean
):Serializable
