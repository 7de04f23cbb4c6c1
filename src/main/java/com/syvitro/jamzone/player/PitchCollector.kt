/*
 * Applies each non-null pitch: it posts the change on the event bus, retunes the player, and
 * updates the pitch view. A null emission does nothing.
 */
package com.syvitro.jamzone.player

import com.syvitro.jamzone.service.player.PitchChange
import kotlinx.coroutines.flow.FlowCollector

internal class PitchCollector(private val tilesFragment: TilesFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let { newPitch ->
            tilesFragment.eventBus.post(PitchChange(newPitch))
            tilesFragment.player?.changePitch(newPitch)
            tilesFragment.binding.inclPlayerControlBar.playerPitchView.setPitch(newPitch)
        }
    }
}
