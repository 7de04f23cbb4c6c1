/*
 * Holds small helpers for fragments, unit conversion, night mode, id lookup in favorites and
 * setlists, and chord text. The chord renderer turns a chord caption's character ranges into sized
 * and superscript spans for display. The fragment helpers assume the host activity is a
 * MainActivity.
 */
package com.syvitro.jamzone.utils

import android.content.res.Configuration
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue

import androidx.fragment.app.Fragment

import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.smartchords.JZChordCaption

/**
 * Converts dp to pixels using the system display metrics rather than the activity's, so 16 on a
 * density-2.0 screen gives 32f.
 */
val Number.toPx: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

val Configuration.jamzoneIsNightmodeActive: Boolean
    get() = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

@Suppress("FunctionName")
fun Fragment.needActivity(): MainActivity {
    // Throws IllegalStateException if the fragment is detached, and ClassCastException if the host
    // is another activity type.
    return requireActivity() as MainActivity
}
fun Fragment.isTablet(): Boolean {
    return this.needActivity().tablet
}

fun <T : Any> Collection<T>.containsId(id: Long) : Boolean {
    // Favorites match on their own id and setlist entries on their song's targetId. Entries
    // without a song and any other element types never match.
    return this.any { obj -> (obj is Favorite && obj.id == id) || (obj is SetlistEntry && obj.song?.targetId == id) }
}

// A filter lambda where the lambda is applied only when a certain condition is satisfied
inline fun <T : Any> Iterable<T>.filterIf(condition: Boolean, predicate: (T) -> Boolean)
    = if (condition) filter(predicate) else this.toList()

/**
 * Replaces every semicolon with "m", so "A;7" becomes "Am7".
 */
fun String.chordToString() = this.replace(";", "m")

fun JZChordCaption.toRenderedChordString(): SpannableString {
    val string = SpannableString(this.caption)
    for (range in this.sharpRanges) {
        // Each range covers the characters from location up to location plus length, exclusive. A
        // range at location 1 with length 1 styles only the second character.
        string.setSpan(RelativeSizeSpan(1.2f), range.location, range.location + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    for (range in this.flatRanges) {
        string.setSpan(RelativeSizeSpan(1.2f), range.location, range.location + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    for (range in this.triadTypeRanges) {
        string.setSpan(RelativeSizeSpan(0.75f), range.location, range.location + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Chord type parts are rendered as small superscript
    for (range in this.typeRanges) {
        // Type parts get both spans, so they show raised at half the base size.
        string.setSpan(SuperscriptSpan(), range.location, range.location + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(RelativeSizeSpan(0.5f), range.location, range.location + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    for (range in this.typeSharpRanges) {
        string.setSpan(SuperscriptSpan(), range.location, range.location + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(RelativeSizeSpan(0.5f), range.location, range.location + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    for (range in this.typeFlatRanges) {
        string.setSpan(SuperscriptSpan(), range.location, range.location + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(RelativeSizeSpan(0.5f), range.location, range.location + range.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return string
}
