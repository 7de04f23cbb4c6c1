package com.syvitro.jamzone.ui.moremenu

import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import java.io.Serializable

/**
 * Every field is nullable or defaulted, so an empty MenuConfig() is a track menu with nothing
 * attached.
 */
data class MenuConfig(
    var type: MenuConfigType = MenuConfigType.TRACK,
    var setlistActions: SetlistActions? = null,
    var setlistEntry: SetlistEntry? = null,
    var songItem: SongItem? = null,
    var setlist: Setlist? = null,
    var origin: String? = null
) : Serializable
