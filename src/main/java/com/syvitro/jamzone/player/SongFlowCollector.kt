/*
 * Forwards each emitted song to the player activity for loading, and skips emissions whose data is
 * null.
 */
package com.syvitro.jamzone.player

import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.utils.FlowData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The activity is held for as long as the collection runs.
 */
internal class SongFlowCollector(val activity: PlayerActivity) : FlowCollector<FlowData<SongItem>> {
    override suspend fun emit(value: FlowData<SongItem>) {
        value.data?.let { song ->
            activity.loadJamWithSong(song)
        }
    }
}
