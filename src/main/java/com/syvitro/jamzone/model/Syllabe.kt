package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

/**
 * With every field defaulted, missing JSON keys keep Time.ZERO or "".
 */
data class Syllabe(
    val start: Time = Time.ZERO,
    val end: Time = Time.ZERO,
    val text: String = "",
    @SerializedName("word_id") val id: String = ""
) {
    /**
     * Build the time interval in which the syllabe is played
     */
    val interval: Interval by lazy { Interval(start, end) }
}
