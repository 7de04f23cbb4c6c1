/*
 * Carries a song download reply parsed by Gson: the file URL, its MD5 checksum, whether it is a
 * preview, and a format that defaults to empty.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

data class SongDownloadResponse(val id: Long,
                                val url: String,
                                val md5: String,
                                @SerializedName("is_preview") val isPreview: Boolean = false,
                                val format: String="")
