/*
 * Pairs a SongItem with a mutable selected flag that starts false; being private, it is usable
 * only inside this file.
 */
package com.syvitro.jamzone.fragments.mytracks

import com.syvitro.jamzone.model.SongItem

private class SelectableSong(
    val song: SongItem,
    var selected : Boolean = false
)
