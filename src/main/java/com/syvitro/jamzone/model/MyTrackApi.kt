/*
 * Gson model of a track with song details such as title, artist, bpm and duration, plus
 * purchase_date, kit_type and md5.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.syvitro.jamzone.service.utils.SingleKeyDeserializer
import java.util.Date

/**
 * keys is parsed by SingleKeyDeserializer, and since every field has a default, JSON keys that are
 * missing keep these values.
 */
data class MyTrackApi(
    var  id    : Long = 0,
    var title: String = "",
    var artist: String = "",
    var free: Boolean = false,
    var year: Int = 0,
    var duration: Time? = null,
    @JsonAdapter(SingleKeyDeserializer::class) var keys: String? = "",
    var bpm: Double = 0.0,
    var hashtags: Map<Int, Int> = mapOf(),
    var type: SongType = SongType.song,
    var color: String? = null,
    var popularity: Double = 0.0,
    @SerializedName("kit_type") var     kitType: KitType? = null,
    @SerializedName("purchase_date") var  purchase:Date? = null,
    var md5: String = "",
)
