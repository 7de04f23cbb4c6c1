/*
 * Carries a setlist with a start index and an end index, for a move.
 */
package com.syvitro.jamzone.service.setlist

import com.syvitro.jamzone.model.Setlist

class SetlistMoveEvent (
    val changed: Setlist,
    val startindex : Int,
    val endIndex : Int
)
