/*
 * Forwards each emitted capo value, including null, to the capo view in the fragment's player
 * control bar.
 */
package com.syvitro.jamzone.player

import kotlinx.coroutines.flow.FlowCollector

internal class CapoCollector(private val tilesFragment: TilesFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        tilesFragment.binding.inclPlayerControlBar.capoView.setCapo(value)
    }
}
