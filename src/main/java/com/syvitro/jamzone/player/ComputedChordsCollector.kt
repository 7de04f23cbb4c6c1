/*
 * Pushes each newly computed chord map to both the current tile fragment and the next tile
 * fragment.
 */
package com.syvitro.jamzone.player

import com.syvitro.smartchords.JZChord
import com.syvitro.smartchords.JZSimplifiedChords
import kotlinx.coroutines.flow.FlowCollector

internal class ComputedChordsCollector(private val tilesFragment: TilesFragment) :
    FlowCollector<Map<String, Map<JZChord, JZSimplifiedChords>>> {
    override suspend fun emit(value: Map<String, Map<JZChord, JZSimplifiedChords>>) {
        // Either tile may be null, and the safe call skips a missing tile. That tile gets nothing
        // from this emission and waits for a later one.
        tilesFragment.currentTileFragment?.computedChords = value
        tilesFragment.nextTileFragment?.computedChords = value
    }
}
