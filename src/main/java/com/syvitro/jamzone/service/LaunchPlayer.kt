/*
 * Builds a SelectContentEvent labelled "player" whose identifier is the origin string, normally
 * one of the companion constants below.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.SongItem

/**
 * Only origin is passed to SelectContentEvent; song defaults to null and is just kept as a
 * property.
 */
class LaunchPlayer(val origin:String, @Suppress("unused") val song: SongItem? = null) : SelectContentEvent("player", origin){
    companion object{

        const val ORIGIN_MY_TRACKS = "my_tracks"
        const val ORIGIN_DEEPLINK = "deeplink"
        const val ORIGIN_EXPLORE = "explore"
        const val ORIGIN_PLAYLIST = "playlist_"
        const val ORIGIN_FREE = "free"
        const val ORIGIN_UNKNOWN = "unknown"
        const val ORIGIN_NEW = "new"
        const val ORIGIN_POPULAR = "popular"
        const val ORIGIN_SETLISTS = "setlists"
        const val ORIGIN_SEARCH = "search"
    }
}
