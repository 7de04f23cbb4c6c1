/*
 * Shows the player's current key on the pitch view, translated through each emitted map from an
 * original key to a computed key.
 */
package com.syvitro.jamzone.player

import com.syvitro.jamzone.utils.chordToString
import kotlinx.coroutines.flow.FlowCollector

internal class KeyCollector(private val tilesFragment: TilesFragment) :
    FlowCollector<Map<String, String>> {
    override suspend fun emit(value: Map<String, String>) {
        var currentKey = tilesFragment.player?.currentKey?.str
        // Fall back to the key's enum name when it has no string form
        if (currentKey == null) {
            // If there is no player or no current key, the emission is dropped and the view keeps
            // the key it already shows.
            currentKey = tilesFragment.player?.currentKey?.name ?: return
        }
        // The lookup uses the chordToString form of the key. When there is no entry, the raw key
        // is used and formatted below.
        val computedKey =
            value[currentKey.chordToString()] ?: currentKey
        val computedStrKey = computedKey.chordToString()
        tilesFragment.binding.inclPlayerControlBar.playerPitchView.setKey(computedStrKey)
    }
}
