/*
 * Pairs a chord's rendered text with its diagram text, and toString throws.
 */
package com.syvitro.jamzone.ui

import android.text.SpannableString

data class SimplifiedChord(val renderedChord: SpannableString, val diagramChord: SpannableString) {
    override fun toString(): String {
        error("Should not use toString")
    }
}
