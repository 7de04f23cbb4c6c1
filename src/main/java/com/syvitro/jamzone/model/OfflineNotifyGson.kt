/*
 * Gson payload carrying a song id, a begin timestamp and a duration, all as Long.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

data class OfflineNotifyGson(
    @SerializedName("song_id")
    val songId: Long,
    @SerializedName("timestamp_begin")
    val timestampBegin: Long,
    val duration: Long
)
