/*
 * Categories a song list can belong to; SongsList carries one.
 */
package com.syvitro.jamzone.model

enum class SongListType {
    free,
    top,
    news,
    playlist
}
