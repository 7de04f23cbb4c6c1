/*
 * Describes a chord by root, type id and inversion, read from snake_case JSON keys via Gson and
 * convertible to a JZChord.
 */
package com.syvitro.jamzone.model

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.syvitro.smartchords.JZChord

import timber.log.Timber

/* Chord */
data class Chord(
    @SerializedName("chord_root")
    val root: Int = 0,
    @SerializedName("chord_type_id")
    val type: Int = 0,
    @SerializedName("chord_inversion")
    val inversion: Int = 0,
    @SerializedName("chord_is_repetition")
    val isRepetition: Boolean
) {
    /**
     * Kept outside the constructor, so equals, hashCode and copy ignore this cache.
     */
    private var typeStr: String? = null

    // Resolves and caches the localized name from the "chord_<type>" string resource
    private fun getType(context: Context): String? {
        // On failure the cache stays null and the next call retries; a missing resource yields
        // identifier 0, making getString throw.
        if (typeStr == null) try {
            typeStr = context.resources.getString(
                context.resources.getIdentifier(
                    String.format("chord_%d", type),
                    "string",
                    context.packageName
                )
            )
        } catch (e: Exception) {
            Timber.w(e)
        }
        return typeStr
    }

    fun toJZChord(): JZChord = JZChord(root, type, inversion)
}
