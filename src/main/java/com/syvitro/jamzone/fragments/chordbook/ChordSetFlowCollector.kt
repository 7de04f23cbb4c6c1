/*
 * Applies each emitted chord set to the fragment: the adapter receives the chords, the chord list
 * crossfades in, loading disappears and the header text refreshes.
 */
package com.syvitro.jamzone.fragments.chordbook

import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toInvisible
import com.syvitro.jamzone.utils.crossfade
import kotlinx.coroutines.flow.FlowCollector

private class ChordSetFlowCollector(private val fragment: ChordBookFragment) :
    FlowCollector<Set<ChordBookItem>> {
    override suspend fun emit(value: Set<ChordBookItem>) {
        fragment.chordBookAdapter.chords = value
        crossfade(fragment.binding.rcvChords, fragment.allViews)
        // In edit mode the more button is hidden but keeps its layout space.
        if (fragment.editMode) fragment.binding.imvMore.toInvisible()
        fragment.binding.includeLoading.root.toGone()
        fragment.updateHeaderText()
    }
}
