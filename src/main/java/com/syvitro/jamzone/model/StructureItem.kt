/*
 * A timed section of a song, with a color, a caption in several languages and begin and end times,
 * ordered by begin time. The full interval is built once on first use. The preview interval is
 * cached and cleared whenever either preview bound changes, and stays null until both bounds are
 * set.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

data class StructureItem (
        val color: String = defaultColor,
        val caption: String = "",
        val captions: Map<String,String> = emptyMap(),
        val begin: Time = Time.ZERO,
        val end: Time = Time.ZERO,
        @SerializedName(value = "in_preview") val inPreview: Boolean = false
): Comparable<StructureItem> {

    private val interval: Interval by lazy { Interval(begin, end) }

    /**
     * Also null when a bound is missing, so each call retries the build until both bounds are set.
     */
    private var previewInterval : Interval? = null

    var previewBegin: Time? = null
        set(value) { field = value; previewInterval = null }

    var previewEnd: Time? = null
        set(value) { field = value; previewInterval = null }

    companion object {
        const val defaultColor = "#FFFFFF"
    }

    /**
     * With captions {"fr": "Refrain"}, "fr" gives Refrain and "de" falls back to caption.
     */
    fun getCaption(lang: String): String {
        return if (captions.containsKey(lang)) captions[lang]!! else caption
    }

    private fun getPreviewInterval(): Interval? {
        if (previewInterval == null) {
            previewInterval =
                    if (previewBegin == null || previewEnd == null) null
                    else Interval(previewBegin!!, previewEnd!!)
        }
        return previewInterval
    }
    fun toPreviewInterval(): Interval? {
        return getPreviewInterval()
    }

    fun toInterval(): Interval {
        return interval
    }

    override fun compareTo(other: StructureItem): Int {
        return begin.compareTo(other.begin)
    }

    override fun toString(): String {
        return "StructureItem(caption=${getCaption("en")},begin=$begin,end=$end,inPreview=$inPreview)"
    }
}
