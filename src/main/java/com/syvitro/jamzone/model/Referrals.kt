/*
 * Groups referral records with the credit earned, which defaults to zero.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Referrals(
    @SerializedName("credit_earned") val credits:Int = 0,
    val referrals:Collection<Referral>
):Serializable
