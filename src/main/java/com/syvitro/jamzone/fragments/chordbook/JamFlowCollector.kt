/*
 * Stores each non-null emitted jam on the fragment, then initializes the chord book from it; null
 * emissions change nothing.
 */
package com.syvitro.jamzone.fragments.chordbook

import com.syvitro.jamzone.model.Jam
import kotlinx.coroutines.flow.FlowCollector

private class JamFlowCollector(private val fragment: ChordBookFragment) : FlowCollector<Jam?> {
    override suspend fun emit(value: Jam?) {
        val jam = value ?: return
        fragment.jam = jam
        fragment.initChordBook(jam)
    }
}
