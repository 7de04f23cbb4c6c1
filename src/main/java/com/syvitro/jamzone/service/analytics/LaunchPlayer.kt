/*
 * Player launch event that records where the player was opened from and, optionally, the song.
 * AnalyticsManager stores the latest one and adds its origin to the next play event. For
 * playlists, ORIGIN_PLAYLIST ends in an underscore so the playlist number can follow it, and
 * onFirstPlay splits that number off.
 */
package com.syvitro.jamzone.service.analytics

import com.syvitro.jamzone.model.SongItem

class LaunchPlayer(val origin: String, val song: SongItem? = null) : SelectContentEvent("player", origin) {
    companion object {
        const val ORIGIN_POPULAR = "popular"
        const val ORIGIN_NEW = "new"
        const val ORIGIN_FREE = "free"
        const val ORIGIN_EXPLORE = "explore"
        const val ORIGIN_MY_TRACKS = "my_tracks"
        const val ORIGIN_SETLISTS = "setlists"
        const val ORIGIN_SEARCH = "search"
        const val ORIGIN_PLAYLIST = "playlist_"
        const val ORIGIN_DEEPLINK = "deeplink"

        /**
         * Sent as the origin when a play starts before any launch has been recorded.
         */
        const val ORIGIN_UNKNOWN = "unknown"
    }
}
