package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

/* Timing */
data class Beat(
    val quantize: Int,
    val time: Time = Time.ZERO,
    val type: Int,
    val x: Double,
    @SerializedName("chords")
    val chord: Chord?,
    val precount: Int?,
    val silent: String = ""
) {
    /**
     * The silent flag may be stored either as "true" or as "1".
     */
    fun isSilent(): Boolean = silent == "true" || silent == "1"
}
