/*
 * Holds one preset entry, keyed by hashtag; hasCapo treats a null capo as false.
 */
package com.syvitro.jamzone.preset

data class Preset(
    val hashtag: Int,
    val playlists: List<Int>,
    val capo: Boolean?
)
