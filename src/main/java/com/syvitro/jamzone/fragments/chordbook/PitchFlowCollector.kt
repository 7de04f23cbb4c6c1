/*
 * Unpacks each emitted pair of pitch map and nullable offset and passes both to the fragment's
 * pitch view update.
 */
package com.syvitro.jamzone.fragments.chordbook

import kotlinx.coroutines.flow.FlowCollector

private class PitchFlowCollector(private val fragment: ChordBookFragment) :
    FlowCollector<Pair<Map<String, String>, Int?>> {
    override suspend fun emit(value: Pair<Map<String, String>, Int?>) {
        val (pitches, offset) = value
        fragment.updatePitchView(pitches, offset)
    }
}
