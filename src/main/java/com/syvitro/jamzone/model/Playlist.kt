/*
 * Serializable playlist with a mutable id and an Int-to-Int songs map.
 */
package com.syvitro.jamzone.model

import java.io.Serializable

data class Playlist(
    var id: Long,
    val name: String,
    val image: String,
    val popularity: Int,
    val songs: Map<Int, Int>
) : Serializable
