package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.model.SongItem

/**
 * The song the player service plays. When it is played from a setlist, setlistEntriesIds holds
 * the ids of the setlist entries and setlistEntryIndex the position of this one among them.
 */
data class PlayingSong(
    val songItem: SongItem,
    val preview: Boolean,
    val setlistEntryIndex: Int? = null,
    val setlistEntriesIds: List<Long>? = null
) {
    val id: Long
        get() = songItem.id

    /** Entry id at setlistEntryIndex, null outside a setlist. */
    val current: Long?
        get() = setlistEntryIndex?.let { setlistEntriesIds?.getOrNull(it) }

    /** Entry id before the current one, null at the start or outside a setlist. */
    val prev: Long?
        get() = setlistEntryIndex?.let { setlistEntriesIds?.getOrNull(it - 1) }

    /** Entry id after the current one, null at the end or outside a setlist. */
    val next: Long?
        get() = setlistEntryIndex?.let { setlistEntriesIds?.getOrNull(it + 1) }
}
