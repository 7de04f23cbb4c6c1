/*
 * Describes a setlist in which an item moved from position startindex to position endIndex.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.Setlist

class SetlistMoveEvent(
    val changed: Setlist,
    val startindex: Int,
    val endIndex: Int
)
