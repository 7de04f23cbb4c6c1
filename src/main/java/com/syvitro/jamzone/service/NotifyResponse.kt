/*
 * Gson model that reads the play_id JSON field into playId.
 */
package com.syvitro.jamzone.service

import com.google.gson.annotations.SerializedName

data class NotifyResponse ( @SerializedName(value="play_id")
                            val playId: String)
