/*
 * Pairs a SongItem with a mutable selected flag, unselected by default.
 */
package com.syvitro.jamzone.fragments.library.setlist

import com.syvitro.jamzone.model.SongItem

class SelectableSong(val song: SongItem, var selected: Boolean = false)
