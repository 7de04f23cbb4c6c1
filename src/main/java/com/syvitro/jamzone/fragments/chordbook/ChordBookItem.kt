/*
 * Holds one chord-book entry: its diagram position, display text, a mutable pinned flag and
 * diagram type.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.text.SpannableString
import unnamed.ChordDiagramPosition

data class ChordBookItem(
    val chordDiagramPosition: ChordDiagramPosition,
    val chord: SpannableString,
    var pinned: Boolean,
    val chordBookDiagramType: ChordBookDiagramType,
)
