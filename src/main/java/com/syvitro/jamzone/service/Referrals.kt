/*
 * Holds a referral summary: the credits earned, read from the JSON field credit_earned and zero
 * when absent, plus the referral entries.
 */
package com.syvitro.jamzone.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Referrals (
    @SerializedName("credit_earned") val credits: Int = 0,
    val referrals: Collection<Referral>
) : Serializable
