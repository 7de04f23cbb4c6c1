package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Mutating file or click changes equals and hashCode. Avoid doing so while the track sits in a
 * hashed collection.
 */
data class Track(
    val descriptions: Map<String, String>,
    val color: String,
    @SerializedName("image_id") val imageId: Int,
    val filename: String,
    val pitchable: Boolean,
    val volume: Float,
    var file: File,
    var click: Boolean = false
) {
    /**
     * Tells if the track is part of the stage mix; follows [click].
     */
    val inStageMix: Boolean
        get() = click
}
