package com.syvitro.jamzone.ui.moremenu

import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import java.io.Serializable

/**
 * Every field is nullable or defaulted, so an empty MenuConfig() is a track menu with nothing
 * attached. The setlist, its entry and its actions are not serializable: they stay out of the
 * saved state.
 */
data class MenuConfig(
    var type: MenuConfigType = MenuConfigType.TRACK,
    @Transient var setlistActions: SetlistActions? = null,
    @Transient var setlistEntry: SetlistEntry? = null,
    var songItem: SongItem? = null,
    @Transient var setlist: Setlist? = null,
    var origin: String? = null
) : Serializable
