/*
 * A referral record read from JSON, whose date comes from date_added; it is Serializable for Java
 * serialization.
 */
package com.syvitro.jamzone.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Referral (@SerializedName("date_added") val date: Date, val email: String, val used: Boolean): Serializable
