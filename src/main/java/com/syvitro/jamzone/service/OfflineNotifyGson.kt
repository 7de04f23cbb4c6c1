/*
 * Item of the offline notify body; PlayNotifierService gives timestampBegin in seconds and
 * duration in milliseconds.
 */
package com.syvitro.jamzone.service

import com.google.gson.annotations.SerializedName

internal class OfflineNotifyGson(
    @SerializedName("song_id")
    val songId: Long,
    @SerializedName("timestamp_begin")
    val timestampBegin: Long,
    val duration: Long,
)
