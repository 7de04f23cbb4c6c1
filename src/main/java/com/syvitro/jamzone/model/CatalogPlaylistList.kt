/*
 * Wraps a list of catalog playlists in a single container object.
 */
package com.syvitro.jamzone.model

data class CatalogPlaylistList(var playlists: List<CatalogPlaylist>)
