/*
 * Kind of library entry a SongItem holds, parcelled by name.
 */
package com.syvitro.jamzone.model

enum class SongType {
    song,
    jamzone,
    suggestion
}
