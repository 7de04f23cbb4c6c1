/*
 * Pairs a song id with its last-update time, read from song_id and date_last_update.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

data class ApiSongSetting(
    @SerializedName("song_id") val songId: Long,
    @SerializedName("date_last_update") val dateLastUpdate: Long,
)
