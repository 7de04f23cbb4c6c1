/*
 * Holds one favorited track as Gson maps it from JSON. Every parameter has a default, so Kotlin
 * also generates a no-argument constructor. The keys field is read through SingleKeyDeserializer,
 * and date_added and kit_type are renamed by SerializedName.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.syvitro.jamzone.service.utils.SingleKeyDeserializer
import java.util.Date

data class FavoriteApi(
    var id: Long = 0,
    var title: String = "",
    var artist: String = "",
    var free: Boolean = false,
    var year: Int = 0,
    var duration: Time? = null,
    @JsonAdapter(SingleKeyDeserializer::class)
    var keys: String? = "",
    var bpm: Double = 0.0,
    var hashtags: Map<Int, Int> = emptyMap(),
    var type: SongType = SongType.song,
    var color: String? = null,
    var popularity: Double = 0.0,
    @SerializedName("date_added")
    var dateAdded: Date? = null,
    @SerializedName("kit_type")
    var kitType: KitType? = null,
    var md5: String = "",
)
