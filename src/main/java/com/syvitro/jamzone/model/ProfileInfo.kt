/*
 * Holds a user's profile and subscription state, with Gson @SerializedName annotations mapping
 * snake_case JSON keys such as first_name and referral_left onto the camelCase properties.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.util.Date

/**
 * Birthday, mainInstrument, level and the three subscription dates are nullable. When built in
 * Kotlin, productId and subscriptionMedium default to null and subscriptionFreeProducts to an
 * empty list.
 */
data class ProfileInfo(
    var entityId: Long,
    val id:Int,
    var login: String,
    var email: String,
    var name: String,
    @SerializedName("first_name") var firstname: String,
    var birthday: Date?,
    @SerializedName("main_instrument")
    var mainInstrument:Int?,
    @SerializedName("use_capo") var useCapo:Boolean,
    var level: Int?,
    @SerializedName("product_id") var productId: Int?=null,
    @SerializedName("subscription_medium") var subscriptionMedium: String?=null,
    @SerializedName("subscription_free_products") var subscriptionFreeProducts: List<FreeProduct> = listOf(),
    @SerializedName("subscription_start_date") var subscriptionStartDate: LocalDateTime?,
    @SerializedName("subscription_end_date") var subscriptionEndDate: LocalDateTime?,
    @SerializedName("subscription_end_date_with_grace_period") var subscriptionEndDateWithGracePeriod: LocalDateTime?,
    @SerializedName("referral_left") val referalLeft: Int,
    )
