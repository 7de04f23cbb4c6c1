/*
 * Maps the JSON play_id field to playId for deserialization.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

data class NotifyResponse(
    @SerializedName("play_id")
    val playId: String
)
