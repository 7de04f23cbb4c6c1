/*
 * Holds a list of Playlist values as one immutable data object.
 */
package com.syvitro.jamzone.model

data class PlaylistList(val playlists:List<Playlist>)
