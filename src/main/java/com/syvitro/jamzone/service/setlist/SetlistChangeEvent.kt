/*
 * Pairs a setlist with the kind of change made to it.
 */
package com.syvitro.jamzone.service.setlist

import com.syvitro.jamzone.model.Setlist

class SetlistChangeEvent(
    val type: SetlistChangeEventType,
    val changed: Setlist
)
