/*
 * Holds download metadata parsed from JSON, with the is_preview field mapped onto isPreview.
 */
package com.syvitro.jamzone.service.jam

import com.google.gson.annotations.SerializedName

internal data class DownloadResponse(
    val id: Long,
    val url: String,
    val md5: String,
    @SerializedName(
        value = "is_preview"
    )
    val isPreview: Boolean = false
)
